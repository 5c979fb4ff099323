/*
 * Stand-in for the GroMore mediation SDK: a full-screen video. Showing puts the placeholder over
 * the activity; after SHOW_MILLIS the video completes and the ad closes.
 */
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * The constructor's activity is unused, showing skips any readiness check, and onVideoError and
 * onSkippedVideo never fire: every shown video completes and closes after SHOW_MILLIS.
 */
public class TTFullVideoAd extends TTBaseAd {

    public TTFullVideoAd(Activity activity, String codeId) {
        super(codeId);
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        answerLoad(new Runnable() {
            @Override
            public void run() {
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        }, callback::onFullVideoLoadFail);
    }

    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        ready = false;
        final TextView view = placeholder(activity, null, listener::onFullVideoAdClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        now(listener::onFullVideoAdShow);
        later(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onFullVideoAdClosed();
            }
        });
    }
}
