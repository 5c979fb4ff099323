/*
 * Every preference call opens deyiwansdk.xml in private mode, and writes use apply, so a write
 * returns before it reaches disk while later reads in this process already see it. The getters
 * fall back to "", 0 or false, so an unset key looks the same as a stored empty or zero value. The
 * other helpers are independent: the app label, dp to pixels, a QQ install check, and saving a
 * bitmap as PNG.
 */
package com.valnenex.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.valnenex.mobile.base.CommonFunctionUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The SDK's saved settings (the same preferences file SDKControl keeps its times in), and small
 * helpers for images and the screen.
 */
public class ImageUtils {
    private static final String PREFS = "deyiwansdk.xml";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setSharePreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * "" when the key is not set.
     */
    public static String getStringKeyForValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getIntKeyForValue(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static boolean getStringKeyForBoolValue(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static String getApplicationName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isQQClientAvailable(Context context) {
        return CommonFunctionUtils.isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Saves the image as &lt;external storage&gt;/DywDownload/&lt;name&gt;.
     */
    public static void addImageToCache(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory() + Constants.DYW_PATH);
        // The result of mkdirs is not checked; if the folder cannot be made, the open below fails
        // and the exception is printed.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality of 100 has no effect, and an existing file with that
            // name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
