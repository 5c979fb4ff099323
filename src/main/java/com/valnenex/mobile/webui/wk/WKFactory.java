package com.valnenex.mobile.webui.wk;

import com.valnenex.game.sdk.plugin.ValneNexWebView;
import com.valnenex.mobile.webui.activity.WebActivity;
import com.valnenex.mobile.webui.wk.view.OSWebView;

public final class WKFactory {

	/**
	 * Uses the X5 view when ValneNexWebView reports it is inited, otherwise the platform view.
	 */
	public static final IWebView createWebView(WebActivity context) {
		IWebView ret;
		if (ValneNexWebView.getInstance().isInited()) {
			ret = ValneNexWebView.getInstance().getX5WebView();
		} else {
			ret = OSWebView.create(context);
		}
		// Settings are applied before clients, in that order, for both kinds of view.
		ret.defaultSetting();
		ret.setupClient();
		return ret;
	}

}
