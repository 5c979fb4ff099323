/*
 * Hosts the game's web page and connects it to the SDK. It shows a local background page,
 * initialises the SDK, and when login succeeds it loads a server login URL built from the returned
 * token. When logout succeeds it goes back to the background page and starts login again. A
 * JavaScript bridge lets the page call the SDK. The first finished page load hides the native
 * background view. A screen receiver pauses the web view when the screen goes off and resumes it
 * on unlock. Each lifecycle callback calls super first and then forwards to DywAPI.
 */
package com.valnenex.mobile.webui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.base.NetReturnCode;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.webui.handler.OpenUrlHandler;
import com.valnenex.mobile.webui.handler.PageDoneHandler;

public class H5Activity extends H5BaseActivity {

    /**
     * True until the first page-finished callback, so the background view is hidden only once.
     */
    private boolean first = true;
    /**
     * Set false when login succeeds and back to true when logout succeeds.
     */
    private boolean isLogout = true;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Turns on debug output of the project's Log wrapper.
        Log.isDebug(true);
        // While this activity is in front, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Portrait is requested through DywAPI instead of setRequestedOrientation.
        DywAPI.getInstance().dywSetScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 加载背景
        getWebview().load("file:///android_asset/background.html");
        // SDK初始化
        DywAPI.getInstance().dywInitSDK(H5Activity.this, new DywSDKCallBack() {
            @Override
            public void onInitResult(int code) {
                // Zero is treated as success; any other code only logs a failure.
                if (code == 0) {
                    Log.i("valnenex", "init success");
                } else {
                    Log.i("valnenex", "init fail");
                }
            }

            public void onInitUserPluginResult(int i) {
                Log.i("valnenex", "init userPlugin success");
                // The progress bar is hidden for every result value, before the value is checked.
                getProgressBar().setVisibility(View.GONE);
                // 自动登录
                if (i == 33) {
                    DywAPI.getInstance().dywLogin(H5Activity.this);
                } else if (i == 34) {
                    DywAPI.getInstance().dywLogin(H5Activity.this);
                }
            }

            public void onLoginResult(DywToken authResult) {
                if (authResult.isSuc()) {
                    // Builds the query from the SDK domain, the user id, the URL-encoded username
                    // and token, the DYW_GAME_ID meta-data (used for both appid and logotype) and
                    // the game version. For example, a username "a b" becomes uname=a%20b.
                    String loginUrl = DywSDK.getInstance().getDomains() + "/h5/login_skip.php?uid=" + authResult.getUserID() + "&uname=" + Uri.encode(authResult.getUsername()) + "&appid=" + DywHttpUtils.getIntFromMetaData(H5Activity.this, "DYW_GAME_ID") + "&sessionid=" + Uri.encode(authResult.getToken()) + "&gameversion=" + CommonFunctionUtils.getDywGameVersion(H5Activity.this) + "&logotype=" + DywHttpUtils.getIntFromMetaData(H5Activity.this, "DYW_GAME_ID") + "";
                    getWebview().load(loginUrl);
                    // Marks the session as logged in.
                    isLogout = false;
                } else if ("5".equals(authResult.getExtension()) && ImageUtils.getStringKeyForBoolValue(H5Activity.this, "valnenex_login")) {
                    ImageUtils.setSharePreferences(H5Activity.this, "valnenex_login", false);
                    getWebview().getWebViewJsInterface().grReLogin();
                } else {
                    Log.i("valnenex", "get Token fail");
                }
            }

            // Payment results are not handled in this activity.
            public void onPayResult(int i) {

            }

            public void onLogoutResult(int i) {
                // Logs for every code, but state is reset only for LOGOUT_ACCOUNT_SUCCESS.
                Log.i("valnenex", "logout success");
                if (i == NetReturnCode.LOGOUT_ACCOUNT_SUCCESS) {
                    isLogout = true;
                    ImageUtils.setSharePreferences(H5Activity.this, "valnenex_login", false);
                    // Shows the background page again and opens login at once, so the user goes
                    // straight back to the login flow.
                    getWebview().load("file:///android_asset/background.html");
                    DywAPI.getInstance().dywLogin(H5Activity.this);
                }
            }

            public void onExit() {
                // Finishes the activity and then ends the whole process.
                H5Activity.this.finish();
                System.exit(0);
            }
        });
        // Forwards the saved state to the SDK after the init callbacks are registered.
        DywAPI.getInstance().dywOnCreate(savedInstanceState);
        // 注册OpenUrlHandler
        getWebview().setOpenUrlHandler(new OpenUrlHandler() {
            @Override
            public boolean handle(String url) throws Exception {
                // Only alipay and weixin scheme URLs are claimed. Each one is handed to an
                // external app with ACTION_VIEW. True is returned even when startActivity throws,
                // for example when no app can open the link. Every other URL, and an empty one,
                // returns false.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("alipay")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    } else if (url.startsWith("weixin")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }

                }
                return false;
            }

        });
        // 去掉背景图
        getWebview().setPageDoneHandler(new PageDoneHandler() {
            @Override
            public void handle(String url) throws Exception {
                // Hides the native background view on the first finished page load.
                if (first) {
                    getBackground().setVisibility(View.GONE);
                    first = false;
                }
            }
        });
        // 注册js的接口对象
        getWebview().addJavascriptInterface(new WebViewJsInterfaceImp(H5Activity.this));
        // The receiver is registered here and unregistered in onDestroy, so these two calls must
        // stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(homeAndLockReceiver, intentFilter);
    }


    /**
     * Reacts to screen broadcasts. USER_PRESENT (unlock) resumes the web view and SCREEN_OFF
     * pauses it. SCREEN_ON does nothing, so the page stays paused until the user unlocks.
     */
    private BroadcastReceiver homeAndLockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_USER_PRESENT)) {
                // 用户解锁
                getWebview().onResume();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // 开屏
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // 锁屏
                getWebview().onPause();
            }
        }

    };

    /**
     * 对游戏角色信息，进行标识
     */
    private void submitExtendData() {
        // Fills every field with fixed sample values and submits them through DywAPI with data
        // type 2.
        DywUserExtraData data = new DywUserExtraData();
        data.setDataType(2);

        data.setServerID("1");
        data.setServerName("服务器名称");
        data.setRoleName("角色名名称");
        data.setRoleLevel("5");
        data.setRoleID("123456789");
        data.setMoneyNum("0");
        // Milliseconds divided by 1000 gives Unix seconds; for example, 1700000000123 becomes
        // 1700000000.
        data.setRoleCreateTime(System.currentTimeMillis() / 1000);
        data.setGuildId("GH10001");
        data.setGuildName("公会名称");
        data.setGuildLevel("100");
        data.setGuildLeader("公会会长名");
        data.setPower(123123L);
        data.setProfessionid(123);
        data.setProfession("职业名称");
        data.setGender("性别");
        data.setProfessionroleid(123);
        data.setProfessionrolename("职业称号");
        data.setVip(9);
        data.setGuildroleid(123);
        data.setGuildrolename("帮派称号名称");

        DywAPI.getInstance().dywSubmitExtendData(H5Activity.this, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DywAPI.getInstance().dywOnStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DywAPI.getInstance().dywOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DywAPI.getInstance().dywOnResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DywAPI.getInstance().dywOnNewIntent(intent);

    }

    @Override
    protected void onStop() {
        super.onStop();
        DywAPI.getInstance().dywOnStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DywAPI.getInstance().dywOnDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(homeAndLockReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DywAPI.getInstance().dywOnRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DywAPI.getInstance().dywOnConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DywAPI.getInstance().dywOnSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also passes this activity, so the SDK can use it when handling the result.
        DywAPI.getInstance().dywOnActivityResult(requestCode, resultCode, data, this);
    }

}
