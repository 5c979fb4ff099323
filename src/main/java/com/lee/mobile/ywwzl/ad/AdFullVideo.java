/*
 * Preloads one full-screen video ad and plays it when JS asks. preloadVideo records the placement
 * and loads directly or after the SDK config callback. Each loadAd replaces videoAd and resets
 * loadSuccess, which the load callbacks then set. showVideo checks readiness and shows the ad on
 * the UI thread. After a close or a failed attempt it answers JS through callJsFunc and starts the
 * next load.
 */
package com.lee.mobile.ywwzl.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.welvotia.sdk.ad.DywTTFullVideoAd;
import com.lee.mobile.ywwzl.AppExt;
import com.lee.mobile.ywwzl.MainActivity;

/**
 * Full-screen video, kept as AdRewardVideo keeps its ad: isVideoSuccess records whether the current
 * playback was watched to the end. It is reported to JS when the ad closes.
 */
public class AdFullVideo {
    private final static String TAG = "GAORE_FULLVIDEO";
    private boolean isVideoSuccess = false;

    /**
     * Registered by preloadVideo when the SDK config is not loaded yet; configLoad then does the
     * load.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    /**
     * Readiness flag owned by the load callbacks; it is false from the start of each loadAd until
     * the ad is loaded or cached.
     */
    private boolean loadSuccess;
    private String mCodeId;
    private DywTTFullVideoAd videoAd;

    public void preloadVideo(String videoCodeId) {
        mCodeId = videoCodeId;
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd() {
        videoAd = new DywTTFullVideoAd(MainActivity.getInstance(), mCodeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(VideoOptionUtil.getTTVideoOption())
                .setOrientation(1)
                .build();
        // Reset before the request so a show during loading takes the not-ready path.
        loadSuccess = false;
        videoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                loadSuccess = true;
            }

            @Override
            public void onFullVideoCached() {
                loadSuccess = true;
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                loadSuccess = false;
                Log.e(TAG, "load FullVideo ad error : " + adError.code + ", " + adError.message);
            }
        });
    }

    public void showVideo(final int eventId, final int cbId, final String videoCodeId, final int type) {
        // Reset on each call so the result reported belongs to this playback.
        isVideoSuccess = false;
        // When the ad is not ready, a reload starts and JS is told at once that it was not watched.
        if (!loadSuccess || videoAd == null || !videoAd.isReady()) {
            preloadVideo(mCodeId);
            MainActivity.getInstance().callJsFunc(eventId, cbId, isVideoSuccess, "");
            return;
        }

        // The SDK show call runs on the UI thread. showVideo returns at once, and the JS answer
        // comes later from onFullVideoAdClosed.
        MainActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAd.showFullAd(MainActivity.getInstance(), new TTFullVideoAdListener() {
                    @Override
                    public void onFullVideoAdShow() {
                        // The show is reported with the caller's type. Unlike the reward video,
                        // completion adds no further stat.
                        AppExt.fyhdStatVideo(type);
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        Log.d(TAG, "onFullVideoAdClick");
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        // JS learns the outcome first, then the next ad starts loading, so a
                        // following showVideo finds a fresh ad once it is ready.
                        MainActivity.getInstance().callJsFunc(eventId, cbId, isVideoSuccess, "");
                        preloadVideo(mCodeId);
                    }

                    @Override
                    public void onVideoComplete() {
                        isVideoSuccess = true;
                    }

                    @Override
                    public void onVideoError() {
                        // An error after completion sets the result back to false, so the flag
                        // holds whichever of these two events came last before close.
                        isVideoSuccess = false;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo");
                    }
                });
            }
        });
    }
}
