/*
 * Helpers for the SDK: they read the channel marker from the installed APK, test strings for null
 * or empty, and check the network.
 */
package com.valnenex.game.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.valnenex.mobile.base.CommonFunctionUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DywSDKTools {

    /**
     * The channel marked in the APK by an empty entry META-INF/&lt;prefix&gt;&lt;channel&gt;, e.g.
     * META-INF/dywchannel_12 gives "12"; "" when there is none.
     */
    public static String getLogicChannel(Context context, String prefix) {
        // Scans the entries in archive order and returns at the first match; the zip is closed on
        // every path, and any error is printed and gives the empty result below.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("META-INF/" + prefix)) {
                    return name.substring(("META-INF/" + prefix).length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNullOrEmpty(String str) {
        // True for null and for a zero-length string.
        return TextUtils.isEmpty(str);
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonFunctionUtils.isNetWorkAvailable(context);
    }
}
