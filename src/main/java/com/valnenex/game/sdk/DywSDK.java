/*
 * Central singleton that connects the SDK to the host app's Application and Activity lifecycles
 * and passes events on to registered listeners. In onAppAttachBaseContext it loads the plugin
 * config into developInfo, domainInfo and metaData, builds proxy Application listeners by
 * reflection and forwards the attach to them. onAppCreate then initializes the addiction-check,
 * WeChat and QQ plugins and calls each proxy's onProxyCreate, so the attach step has to run first.
 * A login result goes to every DywSDKListener and is then verified on a pool thread; the reply
 * comes back through onDywRequestFinished, which stores the user IDs and token on success.
 */
package com.valnenex.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.valnenex.game.sdk.plugin.ValneNexAddictionCheck;
import com.valnenex.game.sdk.plugin.ValneNexAnalytics;
import com.valnenex.game.sdk.plugin.ValneNexDownload;
import com.valnenex.game.sdk.plugin.ValneNexPay;
import com.valnenex.game.sdk.plugin.ValneNexPush;
import com.valnenex.game.sdk.plugin.ValneNexQQ;
import com.valnenex.game.sdk.plugin.ValneNexShare;
import com.valnenex.game.sdk.plugin.ValneNexUser;
import com.valnenex.game.sdk.plugin.ValneNexWechat;
import com.valnenex.game.sdk.plugin.ValneNexWithDraw;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.game.sdk.verify.DywVerify;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.sdk.net.DywRequestCallback;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DywSDK implements DywRequestCallback {
    /**
     * Meta-data key whose value names the game's own Application listener class;
     * onAppAttachBaseContext instantiates it after the proxies.
     */
    private static final String   APP_GAME_NAME                = "TGRGame_Application";
    /**
     * Package prepended to a proxy class name that starts with a dot.
     */
    private static final String   DEFAULT_PKG_NAME             = "com.welvotia.sdk";
    /**
     * developInfo key that holds the comma-separated proxy Application listener class names.
     */
    private static final String   APP_PROXY_NAME               = "DYW_APPLICATION_PROXY_NAME";
    /**
     * Prefix passed to DywSDKTools.getLogicChannel when reading the logic channel.
     */
    private static final String   LOGIC_CHANNEL_PREFIX         = "dywchannel_";
    /**
     * Created lazily by getInstance and shared from then on; every field below lives on this
     * single object.
     */
    private static       DywSDK   instance;
    private              Bundle   metaData;
    /**
     * 0 means no authenticated user yet, and getUserID then falls back to the account ID; only a
     * successful auth sets it.
     */
    private              int      userID                       = 0;
    private              String   sdkUserID                    = null;
    /**
     * Last successful auth token; stays null until a successful auth, and a later failed auth
     * keeps the previous one.
     */
    private              DywToken tokenData                    = null;
    /**
     * Loaded from the plugin config in onAppAttachBaseContext; while null, the config getters
     * return 0, an empty string or null.
     */
    public DywSDKParams developInfo;
    public DywSDKDomain domainInfo;
    /**
     * Stays empty until onAppAttachBaseContext finds DYW_WX_APP_ID in metaData.
     */
    public String        WX_APP_ID = "";
    /**
     * Bound to the main Looper whatever thread runs the constructor, so anything posted through it
     * runs on the UI thread.
     */
    private Handler                        mainThreadHandler;    // handler在主线程中创建
    private Activity                       context;
    private DywAddNewCallBack.GetTokenData mCallBack;
    /**
     * Cached logic channel; only a positive value counts as cached, so a 0 here makes
     * getLogicChannel read the source again.
     */
    private int                            channel;
    /**
     * Notified in insertion order; setSDKListener skips nulls and duplicates.
     */
    private List<DywSDKListener>           listeners;
    private List<DywActivityCallback>      activityCallbacks;
    /**
     * Rebuilt on each onAppAttachBaseContext; the capacity of 2 is only a starting size, not a
     * limit.
     */
    private List<DywApplicationListener>   applicationListeners;
    public  Application                    application;

    private DywSDK() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<DywSDKListener>();
        activityCallbacks = new ArrayList<DywActivityCallback>(1);
        applicationListeners = new ArrayList<DywApplicationListener>(2);
    }

    public static DywSDK getInstance() {
        if(instance == null) {
            instance = new DywSDK();
        }
        return instance;
    }

    public DywSDKParams getSDKParams() {
        return developInfo;
    }

    public DywSDKDomain getSDKDomain() {
        return domainInfo;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public void setTokenCallBack(DywAddNewCallBack.GetTokenData mCallBack) {
        this.mCallBack = mCallBack;
    }
    /**
     * 获取逻辑渠道号
     */
    public int getLogicChannel() {
        // Returns the cached channel if positive, otherwise reads it through DywSDKTools; e.g.
        // "12" is cached and 12 returned, while an empty result returns 0 and is read again on the
        // next call.
        if(channel > 0) {
            return channel;
        } else {
            String chStr = DywSDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
            if(!TextUtils.isEmpty(chStr)) {
                // A non-numeric string makes Integer.valueOf throw NumberFormatException, which
                // this method does not catch.
                this.channel = Integer.valueOf(chStr);
            } else {
                this.channel = 0;
            }
            return this.channel;
        }
    }

    /**
     * 获取当前渠道
     */
    public int getCurrChannel() {
        // Reads DYW_Channel from developInfo, giving 0 when the params are not loaded or lack the
        // key; getAppID and getAppKey follow the same pattern, with 0 and empty-string defaults.
        return  getSDKParams() != null && getSDKParams().contains("DYW_Channel")
                ? getSDKParams().getInt("DYW_Channel")
                : 0;

    }

    public int getAppID() {
        return  getSDKParams() != null && getSDKParams().contains("DYW_APPID")
                ? getSDKParams().getInt("DYW_APPID")
                : 0;

    }

    public String getAppKey() {
        return  getSDKParams() != null && getSDKParams().contains("DYW_APPKEY")
                ? getSDKParams().getString("DYW_APPKEY")
                : "";

    }

    public String getDomain() {
        // Every domain getter reads its named key from domainInfo and returns an empty string when
        // the domain config is not loaded or lacks that key.
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN") ? getSDKDomain().getString("DOMAIN") : "";
    }

    public String getDomainH5() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN_H5") ? getSDKDomain().getString("DOMAIN_H5") : "";
    }

    public String getDomainH5s() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN_H5S") ? getSDKDomain().getString("DOMAIN_H5S") : "";
    }

    public String getDomains() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAINS") ? getSDKDomain().getString("DOMAINS") : "";
    }

    public String getDomainMsdk() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN_MSDK") ? getSDKDomain().getString("DOMAIN_MSDK") : "";
    }

    public String getDomainXXXXMsdk() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN_XXXX_MSDK") ? getSDKDomain().getString("DOMAIN_XXXX_MSDK") : "";
    }

    public String getDomainTj() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN_TJ") ? getSDKDomain().getString("DOMAIN_TJ") : "";
    }
    public String getDomain9o() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN_9o") ? getSDKDomain().getString("DOMAIN_9o") : "";
    }

    public String getDomainPay() {
        return getSDKDomain() != null && getSDKDomain().contains("DOMAIN_PAY") ? getSDKDomain().getString("DOMAIN_PAY") : "";
    }

    /**
     * platflag为1或配置了验证地址时需要验证
     */
    public boolean isAuth(String plugin_data) {
        // Starts false, and each of the two checks below can only raise it to true, so either
        // condition on its own is enough.
        boolean  isAuth = false;
        try {
            // Malformed JSON is only printed, which leaves the result to the URL check; e.g.
            // {"platflag":"1"} gives true, while {"platflag":"0"} gives true only if an auth URL
            // is configured.
            JSONObject jsonObject = new JSONObject(plugin_data);
            String platflag = jsonObject.optString("platflag");
            if(platflag.equals("1")){
                isAuth = true;
                Log.i("valnenex","gettoken platflag : "+platflag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getAuthURL is null only when the params are missing or lack DYW_AUTH_URL, so any value
        // present under that key turns auth on.
        if(getAuthURL() != null){
            isAuth = true;
        }
        return isAuth;
    }

    public String getAuthURL() {
        return  getSDKParams() != null && getSDKParams().contains("DYW_AUTH_URL")
                ? getSDKParams().getString("DYW_AUTH_URL")
                : null;
    }
    /**
     * 版本号
     * @return
     */
    public String getSDKVersionCode(){
        return  getSDKParams() != null && getSDKParams().contains("DYW_SDK_VERSION_CODE")
                ? getSDKParams().getString("DYW_SDK_VERSION_CODE")
                : "";
    }

    public void setSDKListener(DywSDKListener listener) {
        // Null and already-registered listeners (compared with equals) are ignored, so registering
        // twice does not double the notifications.
        if(!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }



    public void setActivityCallback(DywActivityCallback activityCallback) {
        // Same rule as setSDKListener: null and duplicate callbacks are ignored.
        if(!activityCallbacks.contains(activityCallback) && activityCallback != null) {
            activityCallbacks.add(activityCallback);
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public String getSDKUserID() {
        return  sdkUserID;
    }
    /**
     * 获取用户id
     *
     * @return
     */
    public String getUserID() {
        // Prefers the authenticated numeric ID and otherwise the account ID; e.g. userID 42 gives
        // "42", userID 0 with account "abc" gives "abc", and userID 0 with an empty account gives
        // "0".
        return userID == 0 ? CommonFunctionUtils.getAccountID().equals("") ?
                "0" : CommonFunctionUtils.getAccountID() : userID+"";
    }
    /**
     * 获取用户token
     *
     * @return
     */
    public DywToken getUToken() {
        return  tokenData;
    }

    /**
     * 提供原生游戏自定义Application加载
     *
     * @param application
     */
    public void onAppCreate(Application application) {
        android.util.Log.i("valnenex", "onAppCreate : ");
        this.application = application;
        Log.isDebug(false);
        ValneNexAddictionCheck.getInstance().init();
        ValneNexWechat.getInstance().init();
        ValneNexQQ.getInstance().init();

        // The list is filled in onAppAttachBaseContext, so if that has not run, no proxy receives
        // onProxyCreate.
        for(DywApplicationListener lis : this.applicationListeners) {
            lis.onProxyCreate();
        }

        // Application.getProcessName needs API 28. In a secondary process, WebView gets a
        // per-process data directory suffix, because processes cannot share one WebView data
        // directory, and the suffix must be set before WebView is first used in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String processName = Application.getProcessName();
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

    }

    public void onAppAttachBaseContext(Application application,Context base) {
        android.util.Log.i("valnenex", "onAppAttachBaseContext : ");
        // Cleared first, so a repeated attach does not keep listeners from an earlier call.
        this.applicationListeners.clear();
        try {
            // A missing config file is only logged, and the three getters below still run against
            // whatever the factory returns afterwards.
            DywPluginFactory.getInstance().loadPluginInfo(base);
        } catch (FileNotFoundException e) {
            android.util.Log.i("valnenex", "fail to load dyw_plugin_config.xml");
        }
        this.developInfo = DywPluginFactory.getInstance().getSDKParams(base);
        this.domainInfo = DywPluginFactory.getInstance().getSDKDomain(base);
        this.metaData = DywPluginFactory.getInstance().getMetaData(base);
        // 初始化配置wx.appid
        if (metaData.containsKey("DYW_WX_APP_ID")) {
            WX_APP_ID = metaData.getString("DYW_WX_APP_ID");
        } else {
            android.util.Log.i("valnenex", "please configure wx app id");
        }

        // These are comma-separated class names and empty entries are skipped, so "a.B,,.C" yields
        // a.B and com.welvotia.sdk.C.
        if(this.developInfo.getString(APP_PROXY_NAME) != null && !this.developInfo.getString(APP_PROXY_NAME).equals("")) {
            String proxyAppNames = this.developInfo.getString(APP_PROXY_NAME);
            android.util.Log.i("valnenex", "proxyAppNames : " + proxyAppNames);
            String[] proxyApps = proxyAppNames.split(",");
            for(String proxy : proxyApps) {
                if(!TextUtils.isEmpty(proxy)) {
                    DywApplicationListener listener = newApplicationInstance(application, proxy);
                    if(listener != null) {
                        this.applicationListeners.add(listener);
                    }
                }
            }
        }

        // The game's own Application class is added after the config proxies, so it receives each
        // forwarded callback last.
        if(this.metaData.containsKey(APP_GAME_NAME)) {
            // 游戏Application占位
            String gameAppName = this.metaData.getString(APP_GAME_NAME);
            DywApplicationListener listener = newApplicationInstance(application, gameAppName);
            if(listener != null) {
                this.applicationListeners.add(listener);
            }
        }

        // Forwards the attach in insertion order: the config proxies first, then the game
        // Application.
        for(DywApplicationListener lis : this.applicationListeners) {
            lis.onProxyAttachBaseContext(base);
        }

    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        Log.i("valnenex","onAppConfigurationChanged :");
        for(DywApplicationListener lis : this.applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Returns null for a null or empty name and for a class that cannot be found or instantiated.
     * The class needs an accessible no-argument constructor, and the cast expects it to implement
     * DywApplicationListener.
     */
    private DywApplicationListener newApplicationInstance(Application application,
                                                          String proxyAppName) {
        if(proxyAppName == null || DywSDKTools.isNullOrEmpty(proxyAppName)) {
            return null;
        }
        // A leading dot means a class in DEFAULT_PKG_NAME, e.g. ".App" becomes "com.welvotia.sdk.App".
        if(proxyAppName.startsWith(".")) {
            proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
        }

        try {
            Class<?> clazz = Class.forName(proxyAppName);
            return (DywApplicationListener) clazz.newInstance();
        } catch(ClassNotFoundException e) {
            e.printStackTrace();
        } catch(InstantiationException e) {
            e.printStackTrace();
        } catch(IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the Activity, then initializes the remaining plugins in a fixed order; they share one
     * try block, so an exception from one skips every plugin after it.
     */
    public void init(Activity context) {
        this.context = context;
        try {
            ValneNexUser.getInstance().init();
            ValneNexPay.getInstance().init();
            ValneNexWithDraw.getInstance().init();
            ValneNexPush.getInstance().init();
            ValneNexShare.getInstance().init();
            ValneNexAnalytics.getInstance().init();
            ValneNexDownload.getInstance().init();
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to the main looper even when the caller is already on the main thread, so the runnable
     * runs later, never inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if(mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if(context != null) {
            context.runOnUiThread(runnable);
        }
    }

    public Activity getContext() {
        return context;
    }

    public void setMainContext(Activity context) {
        this.context = context;
    }

    int cnt;

    public void onResult(final int type, final String msg) {
        for(DywSDKListener listener : this.listeners) {
            listener.onResult(type, msg);
        }
        cnt = 0;
    }

    public void onInitResult(DywInitResult initResult) {
        for(DywSDKListener listener : this.listeners) {
            listener.onInitResult(initResult);
        }
    }

    /**
     * Listeners hear the login action synchronously first. Verification then runs on the shared
     * thread pool with this object as the DywRequestCallback, and its answer arrives in
     * onDywRequestFinished.
     */
    public void onLoginResult(final String action, final Activity activity) {
        for(DywSDKListener listener : this.listeners) {
            listener.onLoginResult(action);
        }

        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                DywVerify.auth(activity, action, DywToken.class.getName(), DywSDK.this);
            }
        });
    }

    public void onLogout() {
        for(DywSDKListener listener : this.listeners) {
            listener.onLogout();
        }
    }

    /**
     * On success, stores the SDK user ID, numeric user ID and token, then fires the token callback
     * if one is set. Listeners are notified whether or not auth succeeded, and a failure leaves
     * the earlier IDs and token unchanged.
     */
    private void onAuthResult(DywToken authResult) {
        if(authResult.isSuc()) {
            this.sdkUserID = authResult.getSdkUserID();
            this.userID = authResult.getUserID();
            this.tokenData = authResult;
            if(mCallBack != null){
                mCallBack.onGetTokenData();
            }
        }

        for(DywSDKListener listener : this.listeners) {
            listener.onAuthResult(authResult);
        }
    }

    public void onPayResult(DywPayResult payResult) {
        for(DywSDKListener listener : this.listeners) {
            listener.onPayResult(payResult);
        }
    }

    /**
     * Each Activity lifecycle method from here on relays to every callback added with
     * setActivityCallback, in registration order; callbacks only see the events the host Activity
     * passes in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onCreate(savedInstanceState);
            }
        }
    }

    public void onStart() {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onPause() {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void onResume() {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onNewIntent(Intent newIntent) {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(newIntent);
            }
        }
    }

    public void onStop() {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    public void onDestroy() {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onSaveInstanceState(outState);
            }
        }
    }

    public void onRestart() {
        if(activityCallbacks != null) {
            for(DywActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    @Override
    public void onDywRequestFinished(String flag, Object object) {
        // The flag is ignored and the object is cast to DywToken, the same token class whose name
        // onLoginResult passes to DywVerify.auth.
        DywToken authResult = (DywToken) object;
        onAuthResult(authResult);
    }
}
