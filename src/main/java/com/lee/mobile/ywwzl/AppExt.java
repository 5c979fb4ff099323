/*
 * Bridges the web page and the native shell, and runs the shell's requests to the game server. The
 * page calls the @JavascriptInterface methods, which pass ad requests to AdHelper and move
 * onGameReady onto the UI thread. The static helpers post requests through NetworkUtil with the
 * activity's app handler, tagging each with a NetworkUtil constant, and APPHandler sorts the
 * answers by that tag. Startup runs in order: getConfig's answer sets up ads and ad codes, then
 * either shows the login or starts the SDK login, and the user info answer goes to
 * AccountManager.onUserInfo.
 */
package com.lee.mobile.ywwzl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lee.mobile.ywwzl.ad.AdCodes;
import com.lee.mobile.ywwzl.ad.AdHelper;
import com.lee.mobile.ywwzl.sdk.NetworkUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valnenex.mobile.DywAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's way to the native side (the JS object "AppExt"), and the shell's requests to the game
 * server: its config, the player's account and the statistics.
 */
public class AppExt {
    private static final String TAG = "AppExt";
    /**
     * Set by the first umengEvent call, so UMConfigure.init runs once per process and before the
     * first event is sent.
     */
    private static boolean umengInited;
    private final MainActivity activity;

    public AppExt(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the game server's answers, by the tags of NetworkUtil.
     */
    public static class APPHandler extends Handler {

        /**
         * Bound to the main looper, so answers are handled on the UI thread whatever thread posts
         * them.
         */
        public APPHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // The answer body travels in the message's data under the key result, and
            // Bundle.getString gives null when the key is absent.
            String result = msg.getData().getString("result");
            try {
                switch (msg.what) {
                    case NetworkUtil.GET_CONFIG: {
                        JSONObject config = new JSONObject(result);
                        // A config without ad_codes hands null to AdCodes.init, because
                        // optJSONObject returns null for a missing key.
                        AdHelper.getInstance().initAd();
                        AdCodes.getInstance().init(config.optJSONObject("ad_codes"));
                        MainActivity main = MainActivity.getInstance();
                        // A player who has logged in before goes straight in, a new one gets the
                        // start button.
                        if (TextUtils.isEmpty(DywAPI.getInstance().dywGetAccount(main))) {
                            main.showLogin();
                        } else {
                            AccountManager.instance().getAccount();
                        }
                        break;
                    }
                    case NetworkUtil.GET_USER_INFO:
                        // onUserInfo parses account and username before it calls initSDK, so an
                        // answer missing either key stops before the SDK init.
                        AccountManager.instance().onUserInfo(result);
                        break;
                    default:
                        Log.i(TAG, "answer " + msg.what + ": " + result);
                        break;
                }
            } catch (JSONException e) {
                // A body that is not valid JSON, or that lacks a required key, ends here; for
                // GET_CONFIG every step after the failing one is skipped, so neither login path
                // starts.
                Log.e(TAG, "bad answer " + msg.what + ": " + result);
            }
        }
    }

    /**
     * Sends a Umeng event against the current MainActivity, and initialises Umeng first on the
     * first call.
     */
    public static void umengEvent(String eventId) {
        MainActivity main = MainActivity.getInstance();
        if (!umengInited) {
            umengInited = true;
            UMConfigure.init(main, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        MobclickAgent.onEvent(main, eventId);
    }

    public static void getConfig() {
        // The answer comes back tagged GET_CONFIG, which is the tag of APPHandler's startup
        // branch.
        NetworkUtil.httpPost(MainActivity.getInstance().getAppHandler(), CConstant.server + "/api/config?channel="
                + CConstant.url_identify, NetworkUtil.GET_CONFIG, 0, 0);
    }

    /**
     * Shows the splash ad, when the config has one.
     */
    public static void openScreem() {
        String code = AdCodes.getInstance().getCode(AdCodes.TYPE_SPLASH_AD);
        if (!TextUtils.isEmpty(code)) {
            AdHelper.getInstance().showSplashAd(code);
        }
    }

    /**
     * The text nativeCallJS gets: {"event_id":..,"cb_id":..,"suc":..,"urlframe":..}.
     */
    public static String genJsonStr(int eventId, int itemId, boolean suc, String urlframe) {
        try {
            // For example genJsonStr(1, 5, true, "x") carries event_id 1, cb_id 5, suc true and
            // urlframe "x"; a null urlframe leaves that key out, because JSONObject.put removes a
            // key when given null.
            return new JSONObject().put("event_id", eventId).put("cb_id", itemId).put("suc", suc)
                    .put("urlframe", urlframe).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void stat(String type, String value) {
        MainActivity main = MainActivity.getInstance();
        // Before AccountManager has an account, string concatenation writes the text null as the
        // openid; type and value go into the URL as they are.
        NetworkUtil.httpPost(main.getAppHandler(), CConstant.server + "/api/stat?type=" + type + "&value=" + value
                + "&openid=" + AccountManager.instance().account, NetworkUtil.FYHD_STAT, 0, 0);
    }

    public static void fyhdStatImei() {
        stat("imei", MainActivity.getInstance().getIMEINumber());
    }

    /** 0 shown, 1 clicked. */
    public static void fyhdStatSplashAd(int action) {
        stat("splash", "" + action);
    }

    /** 0 shown, 1 clicked. */
    public static void fyhdStatBannerAd(int action) {
        stat("banner", "" + action);
    }

    /** 0 shown, 1 clicked. */
    public static void fyhdStatStreamAd(int action) {
        stat("stream", "" + action);
    }

    /** The page's video type when shown, that type + 100 when the reward was earned. */
    public static void fyhdStatVideo(int type) {
        // For example, a video of type 2 sends the value 2 when shown and 102 when its reward is
        // earned.
        stat("video", "" + type);
    }

    @JavascriptInterface
    public void onGameReady() {
        // JavaScript calls arrive on a WebView background thread, so the activity's handler is
        // posted to the UI thread.
        activity.runOnUiThread(activity::onGameReady);
    }

    @JavascriptInterface
    public boolean checkLocalResourceExist(String res) {
        // The answer goes back to the page synchronously, on the calling WebView thread.
        return activity.checkLocalResourceExist(res);
    }

    @JavascriptInterface
    public void showBanner(int eventId, int cbId, String code, int type, int width, int height) {
        AdHelper.getInstance().showBanner(eventId, cbId, code, type, width, height);
    }

    @JavascriptInterface
    public void showStream(int eventId, int cbId, String code, int type, int width, int height) {
        AdHelper.getInstance().showStream(eventId, cbId, code, type, width, height);
    }

    @JavascriptInterface
    public void closeBannerAd() {
        AdHelper.getInstance().closeBannerAd();
    }

    @JavascriptInterface
    public void showRewardAd(int eventId, int cbId, String codeId, int type) {
        AdHelper.getInstance().showRewardAd(eventId, cbId, codeId, type);
    }

    @JavascriptInterface
    public void showFullAd(int eventId, int cbId, String codeId, int type) {
        AdHelper.getInstance().showFullAd(eventId, cbId, codeId, type);
    }
}
