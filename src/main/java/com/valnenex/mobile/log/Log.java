package com.valnenex.mobile.log;

/**
 * The SDK's log: android.util.Log behind a debug switch, with "valnenex" as the tag of the
 * one-argument forms.
 */
public class Log {
    private static final String TAG = "valnenex";
    /**
     * Logging is on until isDebug(false) is called.
     */
    private static boolean debug = true;

    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null msg into "null", because android.util.Log rejects a null
        // message.
        if (debug) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (debug) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) android.util.Log.e(tag, String.valueOf(msg));
    }
}
