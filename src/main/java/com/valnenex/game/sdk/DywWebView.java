package com.valnenex.game.sdk;

import android.app.Activity;

import com.valnenex.mobile.webui.wk.IWebView;

/**
 * Loaded by ValneNexWebView through initPluginWithoutActivity with PLUGIN_TYPE, so no Activity is
 * needed at load time.
 */
public interface DywWebView extends DywPlugin, IWebView {
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_X5WEBVIEW;

    void isSuportX5(DywX5InitListener dywInitListener, Activity activity);

    IWebView getX5WebView();

    boolean isInited();

}
