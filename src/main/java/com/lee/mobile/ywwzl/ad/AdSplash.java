/*
 * Loads a splash ad on request and shows it in MainActivity's splash container. The view is
 * removed when the ad times out, fails, is clicked, dismissed or skipped. Each showAd creates a
 * new DywTTSplashAd in splashAd, which the load callbacks and the shared mSplashAdListener read.
 * onDestroy destroys whichever ad is current. Show and click are reported as 0 and 1 through
 * AppExt.fyhdStatSplashAd.
 */
package com.lee.mobile.ywwzl.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.welvotia.sdk.ad.DywTTSplashAd;
import com.lee.mobile.ywwzl.AppExt;
import com.lee.mobile.ywwzl.MainActivity;

public class AdSplash {
    /**
     * Passed to loadAd as its timeout; when it runs out, onAdLoadTimeout removes the view and
     * destroys the ad.
     */
    private static final int AD_TIME_OUT = 4000;
    private final String TAG = "GAORE_SPLASH";
    private DywTTSplashAd splashAd;

    public void onDestroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public void showAd(String splashCodeId) {
        // The callbacks read the field rather than a local, so they act on the ad most recently
        // created here.
        splashAd = new DywTTSplashAd(MainActivity.getInstance(), splashCodeId);
        splashAd.setTTAdSplashListener(mSplashAdListener);
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                MainActivity.getInstance().removeSplashAdView();
                Log.d("screen-info", "广告加载超时");
                if (splashAd != null) {
                    splashAd.destroy();
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, adError.message);
                if (splashAd != null) {
                    MainActivity.getInstance().removeSplashAdView();
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                    // On success the ad is shown at once in m_expressLayoutSplashAd; the log
                    // records the network, slot and eCPM values the SDK reports.
                    splashAd.showAd(MainActivity.getInstance().m_expressLayoutSplashAd);
                    Log.e(TAG, "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());
                }
                Log.e(TAG, "load splash ad success ");
            }
        }, AD_TIME_OUT);
    }

    TTSplashAdListener mSplashAdListener = new TTSplashAdListener() {
        @Override
        public void onAdClicked() {
            // A click is reported, then the splash view is removed, as on dismiss and skip.
            AppExt.fyhdStatSplashAd(1);
            if (splashAd != null) {
                MainActivity.getInstance().removeSplashAdView();
            }
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            if (splashAd != null) {
                MainActivity.getInstance().removeSplashAdView();
            }
        }

        @Override
        public void onAdShow() {
            AppExt.fyhdStatSplashAd(0);
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            if (splashAd != null) {
                MainActivity.getInstance().removeSplashAdView();
            }
        }
    };
}
