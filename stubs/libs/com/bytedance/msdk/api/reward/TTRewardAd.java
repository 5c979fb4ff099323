/*
 * Stand-in for the GroMore mediation SDK: a rewarded video. Showing puts the placeholder over the
 * activity; after SHOW_MILLIS the video completes, the reward is verified and the ad closes.
 */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTRewardAd extends TTBaseAd {

    public TTRewardAd(Context context, String codeId) {
        super(codeId);
    }

    public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        answerLoad(new Runnable() {
            @Override
            public void run() {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        }, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        ready = false;
        final TextView view = placeholder(activity, null, listener::onRewardClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        now(listener::onRewardedAdShow);
        later(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                // The reward item here is empty and closing needs no user; GroMore's item carries
                // the reward and the user closes the ad.
                listener.onRewardVerify(new RewardItem() {
                });
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onRewardedAdClosed();
            }
        });
    }
}
