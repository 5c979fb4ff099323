/* Stand-in for the GroMore mediation SDK: a banner; its view is the placeholder "Ad" shape. */
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * Only onAdShow and onAdClicked ever reach the listener, and setAllowShowCloseBtn ignores its
 * argument; getBannerView stays null until a load with a slot id succeeds.
 */
public class TTBannerViewAd extends TTBaseAd {
    private final Activity activity;
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String codeId) {
        super(codeId);
        this.activity = activity;
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, final TTAdBannerLoadCallBack callback) {
        answerLoad(new Runnable() {
            @Override
            public void run() {
                bannerView = placeholder(activity, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdShow();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdClicked();
                    }
                });
                callback.onAdLoaded();
            }
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return bannerView;
    }
}
