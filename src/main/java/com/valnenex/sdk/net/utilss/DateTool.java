package com.valnenex.sdk.net.utilss;

import android.content.Context;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the day the rewarded-ad count (pref DYW_AD_COUNT) belongs to.
 */
public class DateTool {
    private static final String AD_DAY = "DYW_AD_DAY";

    /**
     * Whether the remembered day is today. On the first call of a new day it answers false, the
     * count starts again from 0 and today is remembered.
     */
    public static boolean isSameDay() {
        Context context = DywSDK.getInstance().getApplication();
        // Locale.US keeps Western digits, so the stored day compares equal whatever the device
        // locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // A day never stored cannot match, so the very first call also resets the count.
        if (today.equals(ImageUtils.getStringKeyForValue(context, AD_DAY))) {
            return true;
        }
        ImageUtils.setSharePreferences(context, "DYW_AD_COUNT", 0);
        ImageUtils.setSharePreferences(context, AD_DAY, today);
        return false;
    }
}
