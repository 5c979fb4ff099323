/*
 * Wraps the mediation interstitial ad so that a failed load and each impression are reported
 * through DywAPI before the caller's handler runs. loadAd and setTTAdInterstitialListener both
 * hand the superclass an anonymous delegate that closes over codeId, activity and the caller's
 * object. The delegate builds a DywADSlot tagged with the interstitial format, submits it, then
 * calls the matching caller method. Clicks, closes, opens and leaving the app are forwarded
 * without a record.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.TTAdConstants;
import com.welvotia.sdk.ad.bean.TTAdInfo;

public class DywTTInterstitialAd extends TTInterstitialAd {

    /**
     * Both fields are set once, in the constructor. Records from every delegate use this Activity,
     * whichever screen shows the ad.
     */
    private Activity activity;
    private String codeId;

    public DywTTInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
        this.activity = activity;
        this.codeId = codeId;
    }

    @Override
    public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback ttInterstitialAdLoadCallback) {
        // The superclass holds only the delegate, so the caller's load callback must be non-null
        // for an event to be forwarded.
        super.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // The load-failure record carries both the AdError message and the eCPM reading
                // taken at the moment of failure.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_INTERSTITAL);
                slot.setInfo(adError.message);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onInterstitialLoadFail");
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                ttInterstitialAdLoadCallback.onInterstitialLoadFail(adError);
            }

            @Override
            public void onInterstitialLoad() {
                ttInterstitialAdLoadCallback.onInterstitialLoad();
            }
        });
    }

    @Override
    public void setTTAdInterstitialListener(final TTInterstitialAdListener ttInterstitialAdListener) {
        // Each call builds a fresh wrapper around the given listener. Only the wrapper, never the
        // caller's listener itself, reaches the superclass.
        super.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_INTERSTITAL);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onInterstitialShow");
                // The extension is built from the same getPreEcpm() value as the record's eCPM, so
                // the two fields agree within one record.
                TTAdInfo ttAdInfo = new TTAdInfo(getAdNetworkRitId(), getAdNetworkPlatformId(), getPreEcpm());
                slot.setExtension(ttAdInfo.toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity,slot);
                // Called after DywAPI has the record, so logging always comes before the caller's
                // show handling.
                ttInterstitialAdListener.onInterstitialShow();
            }

            @Override
            public void onInterstitialAdClick() {
                ttInterstitialAdListener.onInterstitialAdClick();
            }

            @Override
            public void onInterstitialClosed() {
                ttInterstitialAdListener.onInterstitialClosed();
            }

            @Override
            public void onAdOpened() {
                ttInterstitialAdListener.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                ttInterstitialAdListener.onAdLeftApplication();
            }
        });
    }

}
