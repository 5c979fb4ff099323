/*
 * Stand-in for Ocean Engine AppLog (com.bytedance.applog), which no registry serves. It logs what
 * it is told under the tag "AppLog"; init makes the device id that getDid answers.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class AppLog {
    static final String TAG = "AppLog";
    private static String did;
    private static IOaidObserver oaidObserver;

    public static void init(Context context, InitConfig config) {
        did = UUID.randomUUID().toString();
        Log.i(TAG, "init aid=" + config.getAid() + " channel=" + config.getChannel() + " did=" + did);
    }

    /** Kept; a device without the OAID service never reports one. */
    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static String getDid() {
        return did;
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }
}
