/*
 * Extends the mediation banner ad so that load failures and impressions are reported through
 * DywAPI before the caller hears of them. Each override gives the superclass an anonymous delegate
 * in place of the caller's callback or listener. On those two events the delegate fills a
 * DywADSlot with the constructor's codeId and the banner format, submits it, then forwards the
 * event. Every other event passes straight through.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.TTAdConstants;
import com.welvotia.sdk.ad.bean.TTAdInfo;

public class DywTTBannerViewAd extends TTBannerViewAd {

    /**
     * Kept so the anonymous delegates can stamp each record and give DywAPI a context; nothing
     * reads these values back from the superclass.
     */
    private Activity activity;
    private String codeId;

    public DywTTBannerViewAd(Activity activity, String codeId) {
        super(activity, codeId);
        this.activity = activity;
        this.codeId = codeId;
    }

    @Override
    public void loadAd(AdSlot adSlot, final TTAdBannerLoadCallBack ttAdBannerLoadCallBack) {
        // Only this delegate reaches the superclass, so the caller's callback must be non-null, or
        // the first forwarded event ends in a NullPointerException.
        super.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The failure record keeps the AdError message as info. Unlike the impression
                // record, it has no eCPM or extension.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_BANNER);
                slot.setInfo(adError.message);
                slot.setEvent("onAdFailedToLoad");
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                ttAdBannerLoadCallBack.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded() {
                ttAdBannerLoadCallBack.onAdLoaded();
            }
        });
    }

    @Override
    public void setTTAdBannerListener(final TTAdBannerListener ttAdBannerListener) {
        super.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdOpened() {
                ttAdBannerListener.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                ttAdBannerListener.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                ttAdBannerListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                ttAdBannerListener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                // For the impression record, the eCPM comes from getPreEcpm() and becomes a string
                // by concatenation. TTAdInfo renders the extension from the rit id, the platform
                // id and that same eCPM.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_BANNER);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onAdShow");
                TTAdInfo ttAdInfo = new TTAdInfo(getAdNetworkRitId(), getAdNetworkPlatformId(), getPreEcpm());
                slot.setExtension(ttAdInfo.toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity,slot);
                // Forwarded last, so the caller's onAdShow runs only after the record has been
                // handed to DywAPI.
                ttAdBannerListener.onAdShow();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
