/* Stand-in for the GroMore mediation SDK: AdMob native options, accepted and not used. */
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {

    public AdmobNativeAdOptions setAdChoicesPlacement(int placement) {
        return this;
    }

    public AdmobNativeAdOptions setRequestMultipleImages(boolean multiple) {
        return this;
    }

    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean urls) {
        return this;
    }
}
