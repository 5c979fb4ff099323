package com.valnenex.mobile.base;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * A DywDialog sized to a share of the screen, which can pass the touches its views do not take to
 * onTouchOutside.
 */
public abstract class DywSmallDialog extends DywDialog implements DywDialogFragmentOutsideListener {
    private boolean listenOutside;

    public DywSmallDialog(Activity activity) {
        super(activity);
    }

    public DywSmallDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    /**
     * Sizes the window to these shares of the screen's width and height, e.g. 0.9 and 0.9.
     */
    public DywSmallDialog onStart(double wRatio, double hRatio) {
        // super.onStart() runs before the size is set. Sizes are whole pixels, cut down: a
        // 1080-pixel-wide screen at 0.9 gives 972.
        super.onStart();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (dm.widthPixels * wRatio), (int) (dm.heightPixels * hRatio));
        return this;
    }

    public void setOnOutSideListener() {
        listenOutside = true;
    }

    @Override
    public void onTouchOutside() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts, so one gesture calls onTouchOutside once. The event still goes
        // to super, so the dialog's own touch handling is kept. onTouchOutside does nothing unless
        // a subclass overrides it.
        if (listenOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
            onTouchOutside();
        }
        return super.onTouchEvent(event);
    }
}
