package com.valnenex.mobile;

import android.os.Handler;
import android.os.Looper;

/**
 * The base of the SDK's callback listeners: codes sent with sendEmptyMessage are handled on the
 * main thread, whatever thread sends them.
 */
public abstract class DywCallBackBaseListener extends Handler {

    public DywCallBackBaseListener() {
        // The main looper is passed explicitly, so the listener can be built on any thread, even
        // one without a Looper, and messages are still handled on the main thread.
        super(Looper.getMainLooper());
    }
}
