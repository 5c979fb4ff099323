/*
 * Singleton facade through which callers preload, show, hide and release the ad kinds. initAd must
 * run first: it creates the banner, stream, reward, full-video and splash objects. preloadAd,
 * triggered by AdCodes.init, then hands each configured placement id to its object. The show
 * methods forward to those objects, which keep their own loaded ads.
 */
package com.lee.mobile.ywwzl.ad;

import android.text.TextUtils;

public class AdHelper {
    private static AdHelper s_instance = new AdHelper();

    private AdBanner bannerAd;
    private AdStream streamAd;
    private AdRewardVideo rewardVideo;
    private AdFullVideo fullVideo;
    private AdSplash splashAd;

    public static AdHelper getInstance() {
        return s_instance;
    }

    /**
     * Hides both the banner and the stream ad; the banner may start loading its replacement as it
     * hides.
     */
    public void closeBannerAd() {
        if (bannerAd != null) {
            bannerAd.hideAd();
        }
        if (streamAd != null) {
            streamAd.hideAd();
        }
    }

    public void destroy() {
        if (rewardVideo != null) {
            rewardVideo.onDestroy();
        }
        if (splashAd != null) {
            splashAd.onDestroy();
        }
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (streamAd != null) {
            streamAd.onDestroy();
        }
    }
    public void initAd() {
        initAdIns();
    }

    private void initAdIns() {
        bannerAd = new AdBanner();
        streamAd = new AdStream();
        rewardVideo = new AdRewardVideo();
        fullVideo = new AdFullVideo();
        splashAd = new AdSplash();
    }

    /**
     * Needs initAd to have run, since the objects are used here without null checks. A type with
     * no id in the config is skipped.
     */
    public void preloadAd() {
        String videoCodeId = AdCodes.getInstance().getCode(AdCodes.TYPE_VIDEO);
        String fullVideoId = AdCodes.getInstance().getCode(AdCodes.TYPE_FULL_AD);
        String banner = AdCodes.getInstance().getCode(AdCodes.TYPE_BANNER_AD);
        String stream = AdCodes.getInstance().getCode(AdCodes.TYPE_STREAM_AD);
        String insert = AdCodes.getInstance().getCode(AdCodes.TYPE_INSERT_AD);
        if (!TextUtils.isEmpty(videoCodeId))
            rewardVideo.preloadVideo(videoCodeId);
        if (!TextUtils.isEmpty(fullVideoId))
            fullVideo.preloadVideo(fullVideoId);
        if (!TextUtils.isEmpty(banner))
            bannerAd.preLoadAd(banner, 600, 150);
        if (!TextUtils.isEmpty(stream))
            streamAd.preLoadAd(stream, 600, 500);
        if (!TextUtils.isEmpty(insert)) {
            // 插屏广告暂不预加载
        }
    }

    /**
     * The request's code and size are not used; the banner shows whatever AdBanner has loaded, or
     * shows it once it arrives.
     */
    public void showBanner(int eventId, int cbId, String code, int type, final int width, final int height) {
        if (bannerAd != null) {
           bannerAd.showAd();
        }
    }

    /**
     * The null checks make show calls before initAd do nothing, so no JS callback is sent for them
     * either.
     */
    public void showFullAd(int eventId, int cbId, String codeId, int type) {
        if (fullVideo != null) {
            fullVideo.showVideo(eventId, cbId, codeId, type);
        }
    }

    public void showRewardAd(int eventId, int cbId, String codeId, int type) {
        if (rewardVideo != null) {
            rewardVideo.showVideo(eventId, cbId, codeId, type);
        }
    }

    public void showSplashAd(String codeId) {
        if (splashAd != null) {
            splashAd.showAd(codeId);
        }
    }

    public void showStream(int eventId, int cbId, String code, int type, int width, int height) {
        if (streamAd != null) {
            streamAd.showAd();
        }
    }
 }
