/*
 * Static helpers that the SDK's screens and reports share. They read the application's manifest
 * meta-data, build a device id from ANDROID_ID or from one generated and kept in preferences, and
 * turn parameter maps into sorted query strings. activate sends the channel, site, user, game and
 * device ids in one POST. The rest are small window, keyboard, size and tap-timing helpers. The
 * only mutable state is the last-tap time, which all callers share.
 */
package com.valnenex.statistics.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.plugin.ValneNexMSAID;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.HttpUtility;
import com.valnenex.statistics.entity.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Manifest meta-data, the device's ids, request parameters, the activation report, and helpers
 * for clicks, dialogs and the keyboard.
 */
public class Util {
    /**
     * Preferences key under which the generated device id is kept.
     */
    private static final String DEVICE_ID = "valnenex_device_id";
    private static final long DOUBLE_CLICK_MILLIS = 500;
    /**
     * One value for the whole process, shared by every activity. 0 means no tap has been seen yet.
     */
    private static long lastClickTime;

    /**
     * When the manifest has no meta-data, info.metaData is null. An empty Bundle makes the getters
     * return their defaults instead of throwing.
     */
    private static Bundle metaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData == null ? new Bundle() : info.metaData;
    }

    /**
     * An int meta-data value of the application, 0 when it is not set.
     */
    public static int getIntFromMetaData(Context context, String key) {
        try {
            // Bundle.getInt also returns 0 when the key holds a value of another type.
            return metaData(context).getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * A string meta-data value of the application, null when it is not set.
     */
    public static String getStringFromMetaData(Context context, String key) {
        try {
            // A purely numeric manifest value is stored as an int, and getString returns null for
            // it.
            return metaData(context).getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device id: ANDROID_ID, or an id made once and kept when the device has none.
     */
    public static String getDeviceParams(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Covers both a null and an empty ANDROID_ID.
        if (TextUtils.isEmpty(id)) {
            id = ImageUtils.getStringKeyForValue(context, DEVICE_ID);
            if (TextUtils.isEmpty(id)) {
                // A 36-character UUID minus its 4 dashes leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // Saved so every later call on this install returns the same id.
                ImageUtils.setSharePreferences(context, DEVICE_ID, id);
            }
        }
        return id;
    }

    /**
     * The OAID device id the MSA plugin found, "" without the plugin.
     */
    public static String getMSADeviceParams(Context context) {
        String id = ValneNexMSAID.getInstance().getDeviceID();
        return id == null ? "" : id;
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonFunctionUtils.isNetWorkAvailable(context);
    }

    /**
     * True when called again within half a second of the last call.
     */
    public static boolean isFastDoubleClick(Activity activity) {
        // The first call always returns false, because lastClickTime is still 0.
        long now = System.currentTimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_MILLIS;
        // Updated even on a fast tap, so the window keeps sliding. Taps at 1000, 1400 and 1800 ms
        // give false, true, true. Taps at 1000 and 1500 ms give false, false, since 500 is not
        // below 500.
        lastClickTime = now;
        return fast;
    }

    /**
     * "k1=v1&k2=v2" in key order, values as given (null as "").
     */
    public static String getFormatParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts by key: {b=2, a=1} becomes "a=1&b=2". A null key throws
        // NullPointerException. Keys are never encoded.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    /**
     * As getFormatParams, with every value URL-encoded.
     */
    public static String getFormatParamsEncode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to happen. It is
            // wrapped only because the exception is checked.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Reports that the game is active: POST {DOMAIN_TJ}/activate.php with the channel, site, user,
     * game and device ids.
     */
    public static void activate(Activity activity) {
        // Values are joined in this fixed order without encoding. A null user id becomes the text
        // "null", and a missing DYW_GAME_ID sends 0.
        String params = Constants.C_ID + "=" + CommonFunctionUtils.getAgentId(activity)
                + "&" + Constants.S_ID + "=" + CommonFunctionUtils.getSiteId(activity)
                + "&" + Constants.U_ID + "=" + DywSDK.getInstance().getUserID()
                + "&" + Constants.GAME_ID + "=" + getIntFromMetaData(activity, "DYW_GAME_ID")
                + "&" + Constants.DEVICE_ID + "=" + getDeviceParams(activity);
        // The response is not read, and no outcome is reported to the caller.
        new HttpUtility().callHttpRequestAndResponse(DywSDK.getInstance().getDomainTj() + "/activate.php",
                "utf8", params, HttpUtility.HttpMethod.POST);
    }

    /**
     * Lets a full-screen dialog cover the display cutout too.
     */
    public static void applyDialogCompat(Dialog dialog) {
        Window window = dialog.getWindow();
        // layoutInDisplayCutoutMode exists from API 28. On older versions, or with no window,
        // nothing changes.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed attributes take effect only when they are set back on the window.
            window.setAttributes(lp);
        }
    }

    public static boolean checkInputMethodVisible(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // InputMethodManager.isActive(view) reports whether editText is the input method's current
        // target. This is what the result reflects, not whether the keyboard is drawn.
        return imm != null && imm.isActive(editText);
    }

    public static void hideSoftInputForDialogFragment(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token, so the keyboard is hidden from the window that holds
            // editText.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static class DensityUtil {
        public static int dip2px(Context context, int dip) {
            return ImageUtils.dip2px(context, dip);
        }
    }

    public static class GetScreenParams {
        public static int getWidth(Context context) {
            return ScreenUtils.getScreenWidth(context);
        }

        public static int getHeight(Context context) {
            return ScreenUtils.getScreenHeight(context);
        }
    }
}
