/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api), which no registry serves. An ad
 * service is not rebuilt here: initialize marks the config loaded and calls the registered
 * callbacks; loads and shows answer through the caller's own callbacks with a plain "Ad" view.
 */
package com.bytedance.msdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    private static boolean configLoaded;
    private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, TTAdConfig config) {
        configLoaded = true;
        TTBaseAd.post(new Runnable() {
            @Override
            public void run() {
                List<TTSettingConfigCallback> pending;
                synchronized (callbacks) {
                    pending = new ArrayList<>(callbacks);
                    callbacks.clear();
                }
                for (TTSettingConfigCallback callback : pending) {
                    callback.configLoad();
                }
            }
        }, 0);
    }

    public static void initUnityForBanner(Activity activity) {
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }
}
