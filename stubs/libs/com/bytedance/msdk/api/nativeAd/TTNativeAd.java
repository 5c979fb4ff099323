/* Stand-in for the GroMore mediation SDK: one native express ad; render() gives its "Ad" view. */
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.TTBaseAd;
import com.bytedance.msdk.api.TTDislikeCallback;

public class TTNativeAd extends TTBaseAd {
    private final Context context;
    private TTNativeExpressAdListener listener;

    TTNativeAd(Context context, String codeId) {
        super(codeId);
        this.context = context;
        ready = true;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void render() {
        final View view = placeholder(context, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        now(new Runnable() {
            @Override
            public void run() {
                // Rendering always succeeds here, with fixed sizes -1 and -2; GroMore reports the
                // rendered size or calls onRenderFail.
                listener.onRenderSuccess(view, -1, -2);
            }
        });
    }
}
