/*
 * Wraps the mediation rewarded video ad so that load failures, impressions and playback errors are
 * recorded through DywAPI, then passed to the caller. Unlike the other wrappers, it keeps a
 * Context rather than an Activity, and every record is submitted with that constructor Context.
 * loadRewardAd and showRewardAd each give the superclass an anonymous delegate that builds a
 * DywADSlot tagged with the rewarded-video format and codeId before forwarding. Reward
 * verification, clicks, closes, completion and skips pass through unchanged.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.TTAdConstants;
import com.welvotia.sdk.ad.bean.TTAdInfo;

public class DywTTRewardAd extends TTRewardAd {

    /**
     * Used for every DywAPI call and for rendering TTAdInfo. The Activity passed to showRewardAd
     * is never used for logging.
     */
    private Context context;
    private String codeId;

    public DywTTRewardAd(Context context, String codeId) {
        super(context, codeId);
        this.context = context;
        this.codeId = codeId;
    }

    @Override
    public void loadRewardAd(AdSlot adSlot, @NonNull final TTRewardedAdLoadCallback ttRewardedAdLoadCallback) {
        // The caller's callback is captured by the delegate and never reaches the superclass
        // directly, so it must be non-null.
        super.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // The failure record holds the error message but, unlike the full-video and
                // interstitial ones, no eCPM.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_REWARDEDVIDEO);
                slot.setInfo(adError.message);
                slot.setEvent("onRewardVideoLoadFail");
                DywAPI.getInstance().dywUploadADErrorLog(context,slot);
                ttRewardedAdLoadCallback.onRewardVideoLoadFail(adError);
            }

            @Override
            public void onRewardVideoAdLoad() {
                ttRewardedAdLoadCallback.onRewardVideoAdLoad();
            }

            @Override
            public void onRewardVideoCached() {
                ttRewardedAdLoadCallback.onRewardVideoCached();
            }
        });
    }

    /**
     * activity only goes on to the superclass. The listener below still logs with the
     * constructor's context.
     */
    @Override
    public void showRewardAd(Activity activity, final TTRewardedAdListener ttRewardedAdListener) {
        super.showRewardAd(activity, new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                // The impression record is the only reward record with an eCPM and a TTAdInfo
                // extension built from the rit id, platform id and getPreEcpm().
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_REWARDEDVIDEO);
                slot.setEcpm(""+getPreEcpm());
                slot.setEvent("onRewardedAdShow");
                TTAdInfo ttAdInfo = new TTAdInfo(getAdNetworkRitId(), getAdNetworkPlatformId(), getPreEcpm());
                slot.setExtension(ttAdInfo.toString(context));
                DywAPI.getInstance().dywUploadADLog(context,slot);
                ttRewardedAdListener.onRewardedAdShow();
            }

            @Override
            public void onRewardClick() {
                ttRewardedAdListener.onRewardClick();
            }

            @Override
            public void onRewardedAdClosed() {
                ttRewardedAdListener.onRewardedAdClosed();
            }

            @Override
            public void onVideoComplete() {
                ttRewardedAdListener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                // The playback-error record has neither an eCPM nor info, only the slot, format
                // and event name.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_REWARDEDVIDEO);
                slot.setEvent("onVideoError");
                DywAPI.getInstance().dywUploadADErrorLog(context,slot);
                ttRewardedAdListener.onVideoError();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // The RewardItem is handed to the caller as received. No record is made for reward
                // verification.
                ttRewardedAdListener.onRewardVerify(rewardItem);
            }

            @Override
            public void onSkippedVideo() {
                ttRewardedAdListener.onSkippedVideo();
            }
        });
    }

    /**
     * Pure delegation: readiness and teardown add no logging and do not clear context or codeId.
     */
    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
