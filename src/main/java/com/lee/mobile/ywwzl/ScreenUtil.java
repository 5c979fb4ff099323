/*
 * Gives an activity's screen height through the statistics library's ScreenUtils.
 */
package com.lee.mobile.ywwzl;

import android.app.Activity;

import com.valnenex.statistics.util.ScreenUtils;

public class ScreenUtil {

    public static int getHeight(Activity activity) {
        return ScreenUtils.getScreenHeight(activity);
    }
}
