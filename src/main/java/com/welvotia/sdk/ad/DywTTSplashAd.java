/*
 * Wraps the mediation splash ad so that load failures, load timeouts and impressions are reported
 * through DywAPI before the caller's own handler runs. Both loadAd overloads hand the superclass
 * the same kind of anonymous delegate, forwarding the timeout in millis, and the second also
 * passes networkRequestInfo through. Each logged event builds a DywADSlot from codeId, the splash
 * format and the current eCPM, and submits it with the constructor's Activity. Clicks, skips,
 * dismissals and successful loads are forwarded without any record.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTNetworkRequestInfo;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.TTAdConstants;
import com.welvotia.sdk.ad.bean.TTAdInfo;

public class DywTTSplashAd extends TTSplashAd {

    /**
     * Every splash record, from loading or from the show listener, is submitted with this
     * Activity.
     */
    private Activity activity;
    private String codeId;

    public DywTTSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
        this.activity = activity;
        this.codeId = codeId;
    }

    @Override
    public void loadAd(final AdSlot adSlot, final TTSplashAdLoadCallback ttSplashAdLoadCallback, int millis) {
        // The caller's millis is passed through unchanged. This wrapper does no timing of its own,
        // so any timeout comes from the superclass's onAdLoadTimeout.
        super.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_SPLASH);
                slot.setEcpm(""+getPreEcpm());
                // Load failures are stored under the event label onNoAdError, not under the
                // callback's own name.
                slot.setEvent("onNoAdError");
                slot.setInfo(adError.message);
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                ttSplashAdLoadCallback.onSplashAdLoadFail(adError);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                ttSplashAdLoadCallback.onSplashAdLoadSuccess();
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout carries no AdError, so this record has an eCPM but no info.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_SPLASH);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onAdLoadTimeout");
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                ttSplashAdLoadCallback.onAdLoadTimeout();
            }
        }, millis);
    }

    /**
     * This overload repeats the logic of the one above and only adds networkRequestInfo to the
     * superclass call. A change to either delegate has to be made in both places, or the two load
     * paths will report differently.
     */
    @Override
    public void loadAd(final AdSlot adSlot, final TTNetworkRequestInfo networkRequestInfo, final TTSplashAdLoadCallback ttSplashAdLoadCallback, int millis) {
        super.loadAd(adSlot, networkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_SPLASH);
                slot.setEcpm(""+getPreEcpm());
                // Same onNoAdError label as the other overload, so failures from both load paths
                // look alike in the records.
                slot.setEvent("onNoAdError");
                slot.setInfo(adError.message);
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                ttSplashAdLoadCallback.onSplashAdLoadFail(adError);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                ttSplashAdLoadCallback.onSplashAdLoadSuccess();
            }

            @Override
            public void onAdLoadTimeout() {
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_SPLASH);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onAdLoadTimeout");
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                ttSplashAdLoadCallback.onAdLoadTimeout();
            }
        }, millis);
    }

    @Override
    public void setTTAdSplashListener(final TTSplashAdListener ttSplashAdListener) {
        // The superclass keeps only this wrapper, so the caller's listener is reached solely
        // through these forwarding methods.
        super.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                ttSplashAdListener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                // The impression record carries the eCPM and a TTAdInfo extension made from the
                // rit id, platform id and that same getPreEcpm() value.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_SPLASH);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onAdShow");
                TTAdInfo ttAdInfo = new TTAdInfo(getAdNetworkRitId(), getAdNetworkPlatformId(), getPreEcpm());
                slot.setExtension(ttAdInfo.toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity,slot);
                // Forwarded after submission, so the caller's onAdShow always follows the record.
                ttSplashAdListener.onAdShow();
            }

            @Override
            public void onAdSkip() {
                // Skip and dismiss are forwarded without a record. Only the impression is logged
                // on the display side.
                ttSplashAdListener.onAdSkip();
            }

            @Override
            public void onAdDismiss() {
                ttSplashAdListener.onAdDismiss();
            }
        });
    }
}
