/*
 * Manages one native express ad that is shown inside MainActivity. preLoadAd stores the slot code
 * and height, then initAd loads at once if the mediation config is ready, or registers
 * mSettingConfigCallback to load once it arrives. loadAd requests one ad and renders it; on render
 * success the new view replaces the old one in MainActivity on the UI thread. showAd and hideAd
 * toggle visibility. isShow records the wanted state, isLoading keeps requests from overlapping,
 * and isShowEd marks that the current view has been shown, so hiding it starts loading a fresh ad.
 * onDestroy unregisters the callback and destroys the current ad.
 */
package com.lee.mobile.ywwzl.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.welvotia.sdk.ad.nativead.DywTTUnifiedNativeAd;
import com.lee.mobile.ywwzl.AppExt;
import com.lee.mobile.ywwzl.MainActivity;

import java.util.List;

public class AdStream {
    private static final String TAG = "GAORE_STREAM";
    private DywTTUnifiedNativeAd unifiedNativeAd;
    private TTNativeAd ttNativeAd;
    /**
     * Last rendered ad view, kept across loads until a newer render replaces it, so showAd and
     * hideAd act on it even while a new request runs.
     */
    private View streamAdView;
    private int adWidth;
    /**
     * Height from preLoadAd, passed both when adding and when removing the view in MainActivity.
     */
    private int adHeight;
    private String adCode;
    /**
     * Set by showAd and cleared by hideAd; onRenderSuccess reads it to decide whether a freshly
     * rendered view is shown immediately.
     */
    private boolean isShow = false;
    /**
     * Set only when showAd shows a view while no load runs, and reset once a new ad arrives, so
     * hideAd reloads at most once per shown ad.
     */
    private boolean isShowEd = false;
    private boolean isLoading = false;

    /**
     * sdk config 相关回调，在初始化并且网络请求配置后回调
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadAd();
        }
    };

    /**
     * 初始化广告
     */
    private void initAd() {
        // If the config is already loaded, no callback is registered and the load starts directly.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            // 设置事件回调，监听Config配置回调
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);

        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // isLoading is cleared when render succeeds or fails, or when the request fails.
        isLoading = true;
        // Each load builds a new unified ad object and drops the reference to the previous one.
        unifiedNativeAd = new DywTTUnifiedNativeAd(MainActivity.getInstance(), adCode);
        // 配置视频广告相关属性
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        AdmobNativeAdOptions admobNativeAdOptions = new AdmobNativeAdOptions();
        admobNativeAdOptions.setAdChoicesPlacement(1)
                .setRequestMultipleImages(true)
                .setReturnUrlsForImageAssets(true);
        // Screen width in pixels; a 1080-pixel-wide screen requests a 1080 x 300 image.
        int width = MainActivity.getInstance().getResources().getDisplayMetrics().widthPixels;

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setAdmobNativeAdOptions(admobNativeAdOptions)
                .setAdStyleType(1)
                .setImageAdSize(width, 300)
                .setAdCount(1)
                .build();

        unifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                for (TTNativeAd ad : ads) {
                    Log.e(TAG, "   "  );
                    Log.e(TAG, "adNetworkPlatformId: "
                            +  ad.getAdNetworkPlatformId() + "   adNetworkRitId："  +  ad.getAdNetworkRitId()
                            + "   preEcpm: " + ad.getPreEcpm());
                }
                isShowEd = false;
                // The slot asks for one ad, so only the first entry is used.
                ttNativeAd = ads.get(0);
                if (ttNativeAd != null) {
                    ttNativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                        @Override
                        public void onAdShow() {
                            // Stat code 0 marks a display and code 1 below marks a click.
                            AppExt.fyhdStatStreamAd(0);
                            Log.d(TAG, "onAdShow");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick");
                            AppExt.fyhdStatStreamAd(1);
                            // Hiding after a click also starts a replacement load when the shown
                            // ad was marked by isShowEd.
                            hideAd();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                            isLoading = false;
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.d(TAG, "onRenderSuccess");

                            // The previous view is removed with the same adHeight before the field
                            // is overwritten, so MainActivity holds only one ad view.
                            if (streamAdView != null) {
                                MainActivity.getInstance().removeExpressView(streamAdView, adHeight);
                            }

                            streamAdView = view;
                            MainActivity.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.getInstance().addExpressView(streamAdView, adHeight);
                                    // isLoading is cleared before showAd runs, so showAd marks the
                                    // new view as shown through isShowEd.
                                    isLoading = false;
                                    isShowEd = false;
                                    if (isShow) {
                                        showAd();
                                    }
                                }
                            });
                        }
                    });
                    ttNativeAd.setDislikeCallback(MainActivity.getInstance(), new TTDislikeCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value) {
                            // Choosing a dislike reason hides the ad the same way a click does.
                            hideAd();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    // Rendering leads to onRenderSuccess or onRenderFail above, which update the
                    // view and flags.
                    ttNativeAd.render();
                }
            }

            // 广告请求失败
            @Override
            public void onAdLoadedFial(AdError adError) {
                isLoading = false;
                // Clearing the ad means onDestroy skips destroy; streamAdView from an earlier
                // render stays usable.
                ttNativeAd = null;
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
            }
        });

    }

    public AdStream() {
    }

    public void hideAd() {
        isShow = false;
        if (streamAdView != null) {
            // Example: an ad was shown and no load runs, so hideAd starts a new load and hides the
            // old view; when the new one renders isShow is false, so it waits hidden until showAd.
            if (!isLoading && isShowEd) {
                loadAd();
            }
            MainActivity.getInstance().hideExpressAdViewUiThread(streamAdView);
        }

    }

    public void onDestroy() {
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
    }

    /**
     * Sizes are given in dp; only the height is used by the view calls.
     */
    public void preLoadAd(String adCode, int widthDp, int heightDp) {
        this.adCode = adCode;
        this.adWidth = widthDp;
        this.adHeight = heightDp;
        initAd();
    }

    public void showAd() {
        isShow = true;

        if (streamAdView != null) {
            // A view shown during a load is not marked, so hiding it does not start a second
            // request.
            if (!isLoading) {
                isShowEd = true;
            }
            MainActivity.getInstance().showExpressAdViewUiThread(streamAdView);
        } else if (!isLoading) {
            // With no rendered ad and no load running, this loads one. onRenderSuccess then shows
            // it, because isShow is now true.
            loadAd();
        }

    }

}
