/* Stand-in for the Kuaishou monitor SDK (com.kwai.monitor.log), which no registry serves: logs under "TurboAgent". */
package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

/**
 * Only logs; the SDK reports these events to its servers.
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init " + config.appId + " " + config.appName + " " + config.channel);
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onPay(double amount) {
        Log.i(TAG, "onPay " + amount);
    }

    public static void onPageResume(Context context) {
        Log.i(TAG, "onPageResume");
    }

    public static void onPagePause(Context context) {
        Log.i(TAG, "onPagePause");
    }

    public static void onNextDayStay() {
        Log.i(TAG, "onNextDayStay");
    }

    public static void onWeekStay() {
        Log.i(TAG, "onWeekStay");
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }
}
