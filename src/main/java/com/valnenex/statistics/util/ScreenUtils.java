package com.valnenex.statistics.util;

import android.content.Context;

/**
 * Screen size in pixels, and the OPPO notch.
 */
public class ScreenUtils {

    /**
     * Read from the current display metrics, so the values follow the orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * "width x height", e.g. "1080x1920".
     */
    public static String getScreenResolution(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    /**
     * Reports only OPPO's own feature flag; other makers' notches are not seen here.
     */
    public static boolean hasNotchInScreenAtOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Reads Android's system properties; "" for a property that is not set.
     */
    public static class SystemProperties {
        /**
         * Uses reflection because the class is not public API. Every failure gives the same result
         * as an unset property, so callers cannot tell the two apart.
         */
        public static String get(String key) {
            try {
                return (String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class).invoke(null, key);
            } catch (Exception e) {
                return "";
            }
        }
    }
}
