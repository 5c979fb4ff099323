/*
 * Keeps one banner view in the main activity and swaps it for a fresh one after each display.
 * preLoadAd stores the code and sizes, then loads at once or waits for the mediation SDK config
 * callback. loadAd builds a DywTTBannerViewAd. Its onAdLoaded removes the previous view, adds the
 * new one through MainActivity, and shows it if a show was requested meanwhile. showAd, hideAd and
 * the load callbacks share the isShow, isShowEd and isLoading flags, so a hide after a real
 * display starts the next load.
 */
package com.lee.mobile.ywwzl.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.welvotia.sdk.ad.DywTTBannerViewAd;
import com.lee.mobile.ywwzl.AppExt;
import com.lee.mobile.ywwzl.MainActivity;

public class AdBanner {
    private final static String TAG = "GAORE_BANNER";
    private String adCode;
    /**
     * True while the caller wants the banner visible; onAdLoaded reads it to show a view that
     * arrives after showAd was called.
     */
    private boolean isShow = false;
    /**
     * Set once the current view has been shown while no load was running. hideAd requests a
     * replacement only when this is true, and a newly loaded view clears it.
     */
    private boolean isShowEd = false;
    /**
     * Keeps loads from overlapping: set when loadAd starts, and cleared on failure or after the
     * new view is added on the UI thread.
     */
    private boolean isLoading = false;
    private View bannerAdView;
    private int width;
    private int height;

    /**
     * Used when the SDK config is not ready yet; the SDK calls configLoad later and the load goes
     * on from there. onDestroy unregisters it.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadAd();
        }
    };

    private void initAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd() {
        // Set before the request so a showAd or hideAd arriving during the load does not start a
        // second one.
        isLoading = true;
        final DywTTBannerViewAd bannerAd = new DywTTBannerViewAd(MainActivity.getInstance(), adCode);
        bannerAd.setAllowShowCloseBtn(true);
        bannerAd.setTTAdBannerListener(ttAdBannerListener);

        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(5)
                .build();
        bannerAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                // Only the flag is cleared. Any older bannerAdView stays in place, and a later
                // showAd with no view can try again.
                isLoading = false;
            }
            @Override
            public void onAdLoaded() {
                if (bannerAd != null) {
                    Log.i(TAG, "onBannerLoaded");
                    // 替换掉旧的banner View
                    if (bannerAdView != null) {
                        // The height passed here matches the one used when the view was added.
                        MainActivity.getInstance().removeExpressView(bannerAdView, height);
                    }
                    bannerAdView = bannerAd.getBannerView();
                    // Adding the view, resetting the flags and the deferred show all run on the UI
                    // thread, so isLoading stays true until the new view is attached.
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.getInstance().addExpressView(bannerAdView,height);
                            isLoading = false;
                            isShowEd = false;
                            if (isShow) {
                                showAd();
                            }
                        }
                    });
                }
                Log.i(TAG, "banner load success ");
            }
        });
    }

    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
            // A click hides the banner, which also starts loading the next one if this view had
            // counted as shown. The click is then reported with 1, while onAdShow reports 0.
            hideAd();
            AppExt.fyhdStatBannerAd(1);
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "onAdClosed");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(TAG, "onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG, "onAdOpened");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            AppExt.fyhdStatBannerAd(0);
        }
    };
    public void hideAd() {
        isShow = false;
        if (bannerAdView != null) {
            // Only a displayed view is replaced. For example, showAd during a load leaves isShowEd
            // false, so a hide then starts no second request.
            if (!isLoading && isShowEd) {
                loadAd();
            }
            // The reload is requested first and the old view is hidden now; onAdLoaded removes it
            // when its replacement arrives.
            MainActivity.getInstance().hideExpressAdViewUiThread(bannerAdView);
        }
    }

    public void onDestroy() {
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    public void preLoadAd(String code, int width, int height){
        // The code and height must be set here before any load, because loadAd and onAdLoaded read
        // them from the fields.
        this.adCode = code;
        this.width = width;
        this.height = height;
        initAd();
    }

    public void showAd(){
        isShow = true;
        if (bannerAdView != null) {
            // A show during a load still displays the current view but does not count as shown, so
            // the hide that follows requests no extra load.
            if (!isLoading) {
                isShowEd = true;
            }
            MainActivity.getInstance().showExpressAdViewUiThread(bannerAdView);
        } else if (!isLoading) {
            // With no view and no load yet, a load starts. onAdLoaded then shows it because isShow
            // is set, as it does for a load already running.
            loadAd();
        }
    }
}
