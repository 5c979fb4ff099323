/* Stand-in for the GroMore mediation SDK: an interstitial; the project only loads it. */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTInterstitialAd extends TTBaseAd {

    public TTInterstitialAd(Activity activity, String codeId) {
        super(codeId);
    }

    /**
     * Listener ignored; the SDK calls it for a shown ad.
     */
    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        answerLoad(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }
}
