/*
 * Singleton giving access to a webview plugin that init loads without an Activity. isSuportX5
 * reports status through the listener and calls onInitFail at once when no plugin loaded. In that
 * case getX5WebView returns null and isInited returns false.
 */
package com.valnenex.game.sdk.plugin;

import android.app.Activity;

import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywWebView;
import com.valnenex.game.sdk.DywX5InitListener;
import com.valnenex.mobile.webui.wk.IWebView;

public class ValneNexWebView {

    private DywWebView webviewPlugin;
    private static ValneNexWebView instance;

    private ValneNexWebView() {

    }

    public void init() {
        webviewPlugin = (DywWebView) DywPluginFactory.getInstance().initPluginWithoutActivity(DywWebView.PLUGIN_TYPE);
    }

    public static ValneNexWebView getInstance() {
        if (instance == null) {
            instance = new ValneNexWebView();
        }
        return instance;
    }

    public boolean isSupport(String method) {
        return webviewPlugin == null ? false : webviewPlugin.isSupportMethod(method);
    }

    public void isSuportX5(DywX5InitListener dywInitListener, Activity activity) {
        if (webviewPlugin == null) {
            // The listener must not be null, since it is called directly here. On this path
            // onInitStart is not called before onInitFail.
            dywInitListener.onInitFail();
        } else {
            webviewPlugin.isSuportX5(dywInitListener, activity);
        }
    }

    public IWebView getX5WebView() {
        return webviewPlugin == null ? null : webviewPlugin.getX5WebView();
    }

    public boolean isInited() {
        return webviewPlugin == null ? false : webviewPlugin.isInited();
    }
}
