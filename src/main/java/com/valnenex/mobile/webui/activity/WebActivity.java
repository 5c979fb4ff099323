package com.valnenex.mobile.webui.activity;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An activity that hosts an IWebView in a frame of its own.
 */
public abstract class WebActivity extends Activity {

    /**
     * Returns the frame that holds the web view.
     */
    public abstract ViewGroup getFrame();
}
