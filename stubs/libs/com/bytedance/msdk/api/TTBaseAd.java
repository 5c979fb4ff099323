/*
 * Stand-in for the GroMore mediation SDK: what every ad of the stand-in shares. Answers go to the
 * main thread. Values it reports: getPreEcpm() "10.00", getAdNetworkRitId() the slot id the ad was
 * made with, getAdNetworkPlatformId() 1. A load with an empty slot id fails with code 40001; any
 * other load succeeds. Shown ads are a plain view, a solid amber shape with the word "Ad"; videos
 * and the splash close themselves after SHOW_MILLIS.
 */
package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class TTBaseAd {
    public static final long SHOW_MILLIS = 3000;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    protected final String codeId;
    protected boolean ready;

    protected TTBaseAd(String codeId) {
        this.codeId = codeId;
    }

    static void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /** Answers a load: success when the ad has a slot id, failure with an AdError when not. */
    protected void answerLoad(final Runnable success, final LoadFail fail) {
        post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(codeId);
                if (ready) {
                    success.run();
                } else {
                    fail.onFail(new AdError(40001, "no slot id"));
                }
            }
        }, 0);
    }

    protected interface LoadFail {
        void onFail(AdError error);
    }

    protected static void later(Runnable runnable) {
        post(runnable, SHOW_MILLIS);
    }

    protected static void now(Runnable runnable) {
        post(runnable, 0);
    }

    /** The placeholder ad view; onShow runs the first time it is still visible on screen a moment after it became so. */
    protected TextView placeholder(Context context, final Runnable onShow, final Runnable onClick) {
        TextView view = new TextView(context) {
            private boolean shown;

            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                if (visibility == VISIBLE && !shown && onShow != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (isShown() && !shown) {
                                shown = true;
                                onShow.run();
                            }
                        }
                    });
                }
            }
        };
        view.setText("Ad");
        view.setTextSize(24);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFB300);
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    public String getPreEcpm() {
        return "10.00";
    }

    public String getAdNetworkRitId() {
        return codeId;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
