/*
 * Wraps the mediation full-screen video ad so that load failures, impressions and playback errors
 * are recorded through DywAPI, then passed on to the caller. loadFullAd and showFullAd each give
 * the superclass an anonymous delegate that closes over the caller's callback. On the three logged
 * events it builds a DywADSlot from codeId, the full-video format and the current eCPM, submits
 * it, and then forwards the event. Clicks, closes, completion, skips and cache notices are
 * forwarded untouched.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.TTAdConstants;
import com.welvotia.sdk.ad.bean.TTAdInfo;

public class DywTTFullVideoAd  extends TTFullVideoAd {

    /**
     * Used only by the load-failure record. The show listener below reads the Activity given to
     * showFullAd instead.
     */
    private Activity activity;
    private String codeId;

    public DywTTFullVideoAd(Activity activity, String codeId) {
        super(activity, codeId);
        this.activity = activity;
        this.codeId = codeId;
    }

    @Override
    public void loadFullAd(AdSlot adSlot, @NonNull final TTFullVideoAdLoadCallback ttFullVideoAdLoadCallback) {
        // The delegate, not the caller's callback, is what the superclass holds. A null callback
        // therefore fails only when an event arrives.
        super.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Unlike the banner and reward failure records, this one also carries the eCPM
                // alongside the error message.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_FULLVIDEO);
                slot.setInfo(adError.message);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onFullVideoLoadFail");
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                ttFullVideoAdLoadCallback.onFullVideoLoadFail(adError);
            }

            @Override
            public void onFullVideoAdLoad() {
                ttFullVideoAdLoadCallback.onFullVideoAdLoad();
            }

            @Override
            public void onFullVideoCached() {
                ttFullVideoAdLoadCallback.onFullVideoCached();
            }
        });
    }

    /**
     * Inside the listener below, activity refers to this parameter, which shadows the field. Show
     * and video-error records therefore go out with the Activity passed here, not the one given to
     * the constructor.
     */
    @Override
    public void showFullAd(final Activity activity, final TTFullVideoAdListener ttFullVideoAdListener) {
        super.showFullAd(activity, new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_FULLVIDEO);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onFullVideoAdShow");
                // The extension pairs the network rit and platform ids with the same getPreEcpm()
                // value already stored as the record's eCPM.
                TTAdInfo ttAdInfo = new TTAdInfo(getAdNetworkRitId(), getAdNetworkPlatformId(), getPreEcpm());
                slot.setExtension(ttAdInfo.toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity,slot);
                ttFullVideoAdListener.onFullVideoAdShow();
            }

            @Override
            public void onFullVideoAdClick() {
                ttFullVideoAdListener.onFullVideoAdClick();
            }

            @Override
            public void onFullVideoAdClosed() {
                ttFullVideoAdListener.onFullVideoAdClosed();
            }

            @Override
            public void onVideoComplete() {
                ttFullVideoAdListener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                // A playback error has no AdError, so this record has no info. It holds only the
                // slot, format, eCPM and event name.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_FULLVIDEO);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onVideoError");
                DywAPI.getInstance().dywUploadADErrorLog(activity,slot);
                // The caller still receives the error after it is logged, so it can run its own
                // fallback.
                ttFullVideoAdListener.onVideoError();
            }

            @Override
            public void onSkippedVideo() {
                ttFullVideoAdListener.onSkippedVideo();
            }
        });
    }

}
