/*
 * Hosts an HTML5 game in a WebView, gated behind runtime permissions and an account login, and
 * forwards Activity lifecycle events to the DywAPI SDK. onCreate sets up the layout and SDK, then
 * either requests permissions or calls initGame directly. initGame marks the browser ready, and
 * checkStartGame reaches startGame only once that flag is set and AccountManager holds a non-empty
 * account. startGame builds the WebView on the UI thread, answers requests whose path is listed in
 * the asset file localFilelist.txt from packaged assets instead of the network, and loads the game
 * URL with account query parameters. Native-to-page events go through callJsFunc, which posts a
 * nativeCallJS call onto the main handler, and ad views are parked in containers picked by width.
 */
package com.lee.mobile.ywwzl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.base.DywReturnCode;
import com.lee.mobile.ywwzl.ad.AdHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The single game screen; other classes reach the running instance through the static
 * getInstance().
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Created only in startGame, so it is null before the game starts and after onDestroy;
     * loadGameURL, callJsFunc and onDestroy all check for null.
     */
    private WebView webView;
    /**
     * Holds the WebView and stays invisible until onGameReady reveals it, so the loading view
     * shows through meanwhile.
     */
    private FrameLayout m_gameLayout;
    private FrameLayout m_loadingLayout;
    /**
     * Login panel, hidden in onCreate and toggled against the loading view by showLogin and
     * hideLogin.
     */
    private RelativeLayout m_login;

    /**
     * Assigned in onCreate and not cleared here, so getInstance returns null before the first
     * onCreate.
     */
    static MainActivity s_instance;
    /**
     * Created while the Activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Guards startGame so the WebView is built at most once, and stops callJsFunc from calling
     * into the page before it exists.
     */
    public boolean isStartGame = false;
    public boolean isInitBrowser = false;
    public boolean isInitSDK = false;

    /**
     * Four ad containers; getExpressLayout picks one from an ad's width.
     */
    private FrameLayout m_expressLayout90;
    private FrameLayout m_expressLayout150;
    private FrameLayout m_expressLayout400;
    private FrameLayout m_expressLayout500;

    public FrameLayout m_expressLayoutSplashAd;

    /**
     * Asset-relative paths read from localFilelist.txt; requests whose path matches an entry are
     * served from assets. The 1000 only sizes the initial table.
     */
    private Set<String> localFileList = new HashSet<String>(1000);

    /**
     * Time of the last Back press, used by onKeyDown for the press-twice-to-exit rule.
     */
    private long prevTime = 0;

    /**
     * Permissions still missing, filled by checkAndRequestPermissions and turned into the request
     * array.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private AppExt.APPHandler appHandler;

    /**
     * Creates the handler on the first call and returns the same one afterwards.
     */
    public AppExt.APPHandler getAppHandler() {
        if (appHandler == null) {
            appHandler = new AppExt.APPHandler();
        }

        return appHandler;
    }

    /**
     * Selects how onLoginResult handles a token (0 passes username and user id to AccountManager)
     * and which name the cancel toast shows.
     */
    private int loginType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK receives onCreate before any of its other calls below.
        DywAPI.getInstance().dywOnCreate(savedInstanceState);

        // Set this early so getInstance already works for AppExt and AccountManager calls made
        // later in onCreate.
        s_instance = this;
        AppExt.umengEvent("run_game");

        // Configuration is loaded before loadGameURL reads CConstant values.
        CConstant.initCfg();

        setContentView(R.layout.activity_main);

        m_loadingLayout = findViewById(R.id.loadingView);
        // Ad containers are looked up right after setContentView so ads can attach before the game
        // starts; startGame repeats the lookup.
        initLayout();

        m_login = findViewById(R.id.layout_login);

        int height = ScreenUtil.getHeight(getInstance());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) m_login.getLayoutParams();
        // Integer arithmetic places the login panel one third of the screen height above the
        // bottom, e.g. height 1920 gives a margin of 640 and 1000 gives 333.
        layoutParams.bottomMargin = height * 1 / 3;
        m_login.setLayoutParams(layoutParams);

        // The tap only fetches the account and swaps to the loading view; the game starts once
        // checkStartGame later finds a non-empty account.
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            AppExt.umengEvent("click_start_btn");
            AccountManager.instance().getAccount();
            hideLogin();
        });

        hideUIView(m_login);

        ImageView loadingImg = findViewById(R.id.loadingImg);
        // The loading image's background is cast to AnimationDrawable, so the layout must give it
        // an animation-list drawable.
        if (loadingImg != null) {
            AnimationDrawable dw = (AnimationDrawable) loadingImg.getBackground();
            dw.start();
        }

        DywAPI.getInstance().dywPrintVersion();
        DywAPI.getInstance().dywGameID(this);
        DywAPI.getInstance().dywChannelID(this);
        DywAPI.getInstance().dywSubChannelID(this);
        // Init, logout and permission results are only logged or toasted; only a successful login
        // token feeds AccountManager.
        DywAPI.getInstance().dywInitSDK(this,new DywSDKCallBack() {
            @Override
            public void onInitResult(int ret) {
                if(ret == 0 ){
                    Log.i("valnenex","init success");
                }else{
                    Log.i("valnenex","init fail");
                }
            }

            @Override
            public void onLoginResult(DywToken tokenInfo) {
                Log.i("valnenex","get token success,  tokenInfo : "+tokenInfo);
                // On success with loginType 0 the numeric user id becomes the openid string; on
                // failure the SDK's message, if any, is shown as a toast.
                if(tokenInfo.isSuc()){
                    String channelId = tokenInfo.getChannelID();
                    Log.i("valnenex","channelID:"+channelId);
                    Log.i("valnenex","Token received");
                    String userId = tokenInfo.getUserID() + "";
                    Log.i("valnenex","userid : "+ userId);
                    if (loginType == 0) {
                        String nickName = tokenInfo.getUsername();
                        String openid = tokenInfo.getUserID() + "";
                        AccountManager.instance().doGetUserInfo(openid, nickName);
                    } else {
                        String nickName = tokenInfo.getNickName();
                        String head_url = tokenInfo.getHeadUrl();
                    }

                }else{
                    Log.i("valnenex","get Token fail");
                    if(tokenInfo.getMsg() != null){
                        Toast.makeText(MainActivity.this,tokenInfo.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onLogoutResult(int ret) {
                Log.i("valnenex","logout success");
            }

            @Override
            public void onLoginCancel() {
                // 1 and 2 select the two named platforms; any other value falls back to the
                // default name.
                String name = loginType == 1 ? "微信":(loginType == 2? "QQ":"高热");
                Toast.makeText(MainActivity.this,"取消"+name +"登录成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionsResult(int result) {
                if (result == DywReturnCode.DYW_REQUEST_PERMISSIONS_GRANTED){
                    Toast.makeText(MainActivity.this,"授权成功",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runtime permissions exist from API 23, so only those versions request them; on older
        // versions install-time grants let the game initialise at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            initGame();
        }
    }

    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE is only requested below Android 10.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        // WRITE_EXTERNAL_STORAGE权限属于SDK必要权限，一定要检查，读写文件、创建视频缓存区等等
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 申请权限
        if (mNeedRequestPMSList.size() == 0) {
            initGame();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the check in hasNecessaryPMSGranted decides, so a denied storage or location
        // permission still lets the game start; failure opens the app's settings page and finishes
        // this Activity.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            boolean isSuccess = hasNecessaryPMSGranted();
            if (isSuccess) {
                initGame();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                MainActivity.this.finish();
            }
        }
    }

    /**
     * On Android 10 and later this always returns true, matching checkAndRequestPermissions, which
     * does not ask for READ_PHONE_STATE there.
     */
    private boolean hasNecessaryPMSGranted() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The browser flag goes first so checkStartGame can proceed once an account exists; AppExt
     * then reports the device and fetches config.
     */
    private void initGame() {
        initBrowser();

        AppExt.fyhdStatImei();
        AppExt.getConfig();
    }

    /**
     * Idempotent: only the first call sets the flag and tries to start.
     */
    private void initBrowser() {
        if (!isInitBrowser) {
            isInitBrowser = true;
            checkStartGame();
        }
    }

    /**
     * The flag is set once, but checkStartGame runs on every call, so a call made after the
     * account arrives can still start the game.
     */
    public void initSDK() {
        if (!isInitSDK) {
            isInitSDK = true;
        }

        checkStartGame();
    }

    /**
     * Both the browser flag and a non-empty account are required; repeat calls are harmless
     * because startGame checks isStartGame itself.
     */
    private void checkStartGame() {
        if (!isInitBrowser) {
            return;
        }

        if (TextUtils.isEmpty(AccountManager.instance().account)) {
            return;
        }
        startGame();
    }

    /**
     * Maps a request to a packaged asset, e.g. path /game/res/img/a.png becomes res/img/a.png.
     * indexOf matches the first "res" anywhere in the path, not only a directory named res. A null
     * return lets the WebView load from the network.
     */
    private WebResourceResponse checkLocalWebResourceResponse(Uri uri) {
        final String url = uri.toString();
        final String path = uri.getPath();

        try {
            int pos = path.indexOf("res");
            if (pos == -1) {
                return null;
            }

            String realPath = path.substring(pos);
            boolean b = localFileList.contains(realPath);   // 检查是否需要重定向
            if (!b) {
                return null;
            }

            // open throws when the asset is missing; the catch below turns that into null, so the
            // request falls back to the network.
            InputStream is = getAssets().open(realPath);
            if (is != null) {
                // CORS headers let page scripts read the asset's contents; the MIME type is "*"
                // and the encoding empty.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("Access-Control-Allow-Origin", "*");
                hashMap.put("Access-Control-Allow-Headers", "Content-Type");
                Log.i("localurl", path);
                return new WebResourceResponse("*", "", 200, "ok", hashMap, is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private final int X5_CALLBACK_WAIT_TIME = 20000;

    private void startGame() {
        // WebView creation and view changes must run on the UI thread, so the whole body is posted
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable, so two queued runs still build only one WebView.
                if(isStartGame)
                    return;

                isStartGame = true;
                // The asset list is reloaded before the WebView exists so the first intercepted
                // request already sees it; the argument is not read.
                getlocalFileLists("");
                MainActivity.this.showUIView(MainActivity.this.m_loadingLayout);

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // From Android 9 the layout extends into the display-cutout area along the short
                // edges.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    MainActivity.this.getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    WindowManager.LayoutParams lp = MainActivity.this.getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    MainActivity.this.getWindow().setAttributes(lp);
                }

                // Built with the application context instead of the Activity.
                webView = new WebView(getApplicationContext());

                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDefaultTextEncodingName("utf-8");
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setSupportZoom(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);

                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                // Clears the memory and disk cache, so each start re-fetches everything not served
                // from assets.
                webView.clearCache(true);

                webView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public boolean onConsoleMessage(ConsoleMessage cm) {
                        // Page console output goes to logcat at the matching level; returning true
                        // marks the message as handled.
                        switch (cm.messageLevel()) {
                            case LOG: {
                                Log.d("WebView==" + cm.messageLevel().name(), cm.message());
                            }
                            break;
                            case WARNING: {
                                Log.w("WebView==" + cm.messageLevel().name(), cm.message());
                            }
                            break;
                            case ERROR: {
                                Log.e("WebView==" + cm.messageLevel().name(), cm.message());
                            }
                            break;
                            default: {
                                Log.i("WebView==" + cm.messageLevel().name(), cm.message());
                            }
                            break;
                        }
                        return true;
                    }
                });



                webView.setWebViewClient(new WebViewClient() {
                    Map<String, String> extraHeaders = new HashMap<>();

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // HTTP-style codes on a URL containing the game base URL trigger
                        // loadGameURL, which reloads with a fresh v timestamp.
                        if (404 == errorCode || 500 == errorCode) {
                            if (failingUrl.contains(CConstant.url)) {
                                MainActivity.getInstance().loadGameURL();
                            }
                        }
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        final int ecode = errorResponse.getStatusCode();
                        // Each 404 or 500 response for a game URL triggers a fresh reload of the
                        // game page.
                        if (404 == ecode || 500 == ecode) {
                            if (request.getUrl().toString().contains(CConstant.url)) {
                                MainActivity.getInstance().loadGameURL();
                            }
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // Cancelling makes any load with a certificate error fail instead of
                        // continuing.
                        sslErrorHandler.cancel();
                    }

                    // Both overloads, the request-object form and the older string form, share the
                    // asset lookup so all WebView versions are covered.
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                        Uri uri = webResourceRequest.getUrl();
                        WebResourceResponse web = checkLocalWebResourceResponse(uri);
                        if (web != null) {
                            return web;
                        }
                        return super.shouldInterceptRequest(webView, webResourceRequest);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                        Uri uri = Uri.parse(url);
                        WebResourceResponse web = checkLocalWebResourceResponse(uri);
                        if (web != null) {
                            return web;
                        }
                        return super.shouldInterceptRequest(webView, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (null != view.getUrl()) {
                            extraHeaders.put("Referer", view.getUrl());
                        }
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                });

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);

                // Exposes AppExt to page scripts as the global object AppExt.
                webView.addJavascriptInterface(new AppExt(getInstance()), "AppExt");

                m_gameLayout = findViewById(R.id.game_container);

                m_gameLayout.addView(webView);
                // Kept invisible until onGameReady.
                m_gameLayout.setVisibility(View.INVISIBLE);

                // Repeats the ad-container lookup now that the game container has its WebView.
                initLayout();
                loadGameURL();
                AppExt.openScreem();
            }
        });
    }

    /**
     * Example: ?v=1700000000000&openid=<account>&appid=...&nickname=<encoded>&channel=...; v is
     * the current time in milliseconds so each load misses caches. Only the nickname is
     * URL-encoded.
     */
    public void loadGameURL() {
        if (webView != null) {
            long t = System.currentTimeMillis();
            String accountId = AccountManager.instance().account;
            String nickname = AccountManager.instance().username;
            String g_url = CConstant.url + "?v=" + t + "&openid=" + accountId + "&appid=" + CConstant.wxAppid + "&nickname=" + Uri.encode(nickname) + "&channel="
                    + CConstant.url_identify + "&combine_channel=" + CConstant.channelId;

            webView.loadUrl(g_url);
        }
    }

    private void initLayout() {
        m_expressLayout90 = findViewById(R.id.express_container_90);
        m_expressLayout150 = findViewById(R.id.express_container_150);
        m_expressLayout400 = findViewById(R.id.express_container_400);
        m_expressLayout500 = findViewById(R.id.express_container_500);
        m_expressLayoutSplashAd = findViewById(R.id.expressLayoutSplashAd);
    }

    /**
     * Both helpers ignore a null view.
     */
    private void showUIView(final View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void hideUIView(final View v) {
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static MainActivity getInstance() {
        return s_instance;
    }

    @Override
    protected void onStart() {
        super.onStart();
        DywAPI.getInstance().dywOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DywAPI.getInstance().dywOnStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DywAPI.getInstance().dywOnRestart();
    }

    /**
     * The page receives FOCUS_CHANGE with suc=false here and true in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        DywAPI.getInstance().dywOnPause();
        callJsFunc(EventDefine.FOCUS_CHANGE, -1, false, "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DywAPI.getInstance().dywOnSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        DywAPI.getInstance().dywOnResume();
        callJsFunc(EventDefine.FOCUS_CHANGE, -1, true, "");
    }

    /**
     * Teardown runs only if the WebView was built; either way the process then exits. If teardown
     * throws, exit is attempted directly, and only if that too throws does super.onDestroy run
     * before the exit and rethrow.
     */
    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {

                AdHelper.getInstance().destroy();
                DywAPI.getInstance().dywOnDestroy();

                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable th) {
            try {
                System.exit(0);
            } catch (Throwable t) {
                super.onDestroy();
                System.exit(0);
                throw t;
            }
        }
        super.onDestroy();
        System.exit(0);
    }

    /**
     * Posted to the main handler, so it may be called from any thread; events before the game
     * starts or after teardown are dropped. The event is sent as JSON through the page function
     * nativeCallJS.
     */
    public void callJsFunc(final int event_id, final int itemid, final boolean suc, final String urlframe) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isStartGame && webView != null) {
                    String js = AppExt.genJsonStr(event_id, itemid, suc, urlframe);
                    String func_name = "nativeCallJS('" + js + "')";
                    webView.loadUrl("javascript:" + func_name);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long t = System.currentTimeMillis();
            // Example: presses at 0 and 800 ms, so the second goes to super and runs the normal
            // Back; presses at 0 and 1500 ms, so the second only resets prevTime and shows the
            // toast again. Returning false without calling super skips the default Back handling.
            if (t - prevTime <= 1000) {
                // second press within a second: let the system handle back
            } else {
                prevTime = t;
                Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出游戏", Toast.LENGTH_SHORT);
                toast.show();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DywAPI.getInstance().dywOnConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DywAPI.getInstance().dywOnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees the result before the superclass does.
        DywAPI.getInstance().dywOnActivityResult(requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One asset path per line is added; a missing file leaves the set empty, so no request is
     * served from assets.
     */
    private void getlocalFileLists(String path) {
        localFileList.clear();
        try {
            InputStream is = getAssets().open("localFilelist.txt");
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(isr);
                String lineTxt = null;
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    localFileList.add(lineTxt);
                }
                is.close();
            }
        } catch (FileNotFoundException e) {
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
    }

    /**
     * Exact string match against the listed paths, e.g. res/img/a.png and not /res/img/a.png.
     */
    public boolean checkLocalResourceExist(String res) {
        return localFileList.contains(res);
    }

    public void showLogin() {
        showUIView(m_login);
        hideUIView(m_loadingLayout);
    }

    public void hideLogin() {
        hideUIView(m_login);
        showUIView(m_loadingLayout);
    }

    /**
     * Examples: 90 and below go to the 90 container; 120 and 150 go to the 150 one, the second
     * branch catching 150 first; 300 goes to the 400 one; 450 matches no branch and, like 600,
     * gets the 500 container.
     */
    public FrameLayout getExpressLayout(int width) {
        if(width <= 90) {   // 宽度小于90
            return m_expressLayout90;
        }
        else if(width > 90 && width <= 150) {   // 宽度介于90-150
            return m_expressLayout150;
        }
        else if(width >= 150 && width <= 400) {   // 宽度小于400
            return m_expressLayout400;
        }
        else if(width >= 500) {   // 宽度大于500
            return m_expressLayout500;
        }
        return m_expressLayout500;
    }

    /**
     * Skipped if the view is already in the chosen container; a view still attached to another
     * parent would make addView throw, so callers detach it first. Added views start invisible
     * until shown.
     */
    public void addExpressView(View v, float width) {
        FrameLayout expressLayout = getExpressLayout((int)width);
        if(expressLayout != null) {
            if(v.getParent() != null && v.getParent() == expressLayout)
                return;

            expressLayout.addView(v);
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Width must fall in the same bucket used when adding, or the view is not in that container
     * and nothing is removed.
     */
    public void removeExpressView(View v, float width) {
        FrameLayout expressLayout = getExpressLayout((int)width);
        if(expressLayout != null) {
            expressLayout.removeView(v);
        }
    }

    /**
     * Both public variants post to the UI thread so SDK callbacks from any thread can toggle an ad
     * view.
     */
    public void showExpressAdViewUiThread(final View v) {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showExpressAdView(v);
            }
        });
    }

    private void showExpressAdView(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void hideExpressAdViewUiThread(final View v) {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideExpressAdView(v);
            }
        });
    }

    private void hideExpressAdView(View v) {
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears every view from the splash-ad container on the UI thread.
     */
    public void removeSplashAdView() {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_expressLayoutSplashAd != null) {
                    m_expressLayoutSplashAd.removeAllViews();
                }
            }
        });
    }

    /**
     * With READ_PHONE_STATE granted, reads getImei on API 26 and later and getDeviceId below it. A
     * null or empty result, or a missing permission, falls back to ANDROID_ID.
     */
    public String getIMEINumber() {
        String imei = "";

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = manager.getImei();
                Log.d("OPPO_IMEI", String.valueOf(imei));
            } else {
                imei = manager.getDeviceId();
            }
        }

        if (imei == null || imei.isEmpty()) {
            imei = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return imei;
    }

    /**
     * The game container appears 300 ms after the page reports ready, keeping the loading view
     * visible until then.
     */
    public void onGameReady() {
        AppExt.umengEvent("loading_game");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_gameLayout != null) {
                    m_gameLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 300);
    }
}
