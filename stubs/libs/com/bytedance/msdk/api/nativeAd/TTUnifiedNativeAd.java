/* Stand-in for the GroMore mediation SDK: loads native express ads, as many as the slot asks. */
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd extends TTBaseAd {
    private final Context context;

    public TTUnifiedNativeAd(Context context, String codeId) {
        super(codeId);
        this.context = context;
    }

    public void loadAd(final AdSlot adSlot, final TTNativeAdLoadCallback callback) {
        answerLoad(new Runnable() {
            @Override
            public void run() {
                List<TTNativeAd> ads = new ArrayList<>();
                // This stub always builds exactly getAdCount() ads locally; GroMore may return
                // fewer than the slot asks for.
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new TTNativeAd(context, codeId));
                }
                callback.onAdLoaded(ads);
            }
        }, callback::onAdLoadedFial);
    }
}
