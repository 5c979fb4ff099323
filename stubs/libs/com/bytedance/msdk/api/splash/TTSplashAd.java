/*
 * Stand-in for the GroMore mediation SDK: a splash. showAd puts the placeholder in the given
 * container; after SHOW_MILLIS it is dismissed.
 */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;
import com.bytedance.msdk.api.TTNetworkRequestInfo;

public class TTSplashAd extends TTBaseAd {
    private final Activity activity;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String codeId) {
        super(codeId);
        this.activity = activity;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * timeoutMillis is ignored, so onAdLoadTimeout never comes in this stub, unlike GroMore, which
     * calls it when a load outlasts the timeout.
     */
    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        answerLoad(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void loadAd(AdSlot adSlot, TTNetworkRequestInfo info, TTSplashAdLoadCallback callback, int timeoutMillis) {
        loadAd(adSlot, callback, timeoutMillis);
    }

    public void showAd(final ViewGroup container) {
        ready = false;
        container.addView(placeholder(activity, null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked();
            }
        }));
        now(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShow();
            }
        });
        later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdDismiss();
            }
        });
    }
}
