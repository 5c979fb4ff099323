/*
 * Wraps the native-ad loader so that each load failure is first uploaded as an error log through
 * DywAPI, and only then passed on to the caller's callback. Successful loads are forwarded
 * unchanged.
 */
package com.welvotia.sdk.ad.nativead;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.TTAdConstants;

import java.util.List;

public class DywTTUnifiedNativeAd extends TTUnifiedNativeAd {

    private Context context;
    private String codeId;

    public DywTTUnifiedNativeAd(Context context, String codeId) {
        super(context, codeId);
        this.context = context;
        this.codeId = codeId;
    }

    @Override
    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback ttNativeAdLoadCallback) {
        // The caller's callback is replaced by a wrapper that keeps a reference to it, so the
        // caller still receives every result.
        super.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                ttNativeAdLoadCallback.onAdLoaded(ads);
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // The slot records the code id given at construction, the native format constant,
                // the error message and the event name. Because the upload runs before the
                // original callback, the log is sent even if the caller's handler later throws.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat(TTAdConstants.TT_NATIVE);
                slot.setInfo(adError.message);
                slot.setEvent("onAdLoadedFial");
                DywAPI.getInstance().dywUploadADErrorLog(context, slot);

                ttNativeAdLoadCallback.onAdLoadedFial(adError);
            }
        });


    }
}
