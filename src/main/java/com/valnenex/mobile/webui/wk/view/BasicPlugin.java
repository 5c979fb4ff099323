/*
 * Intercepts two kinds of URL and starts an external activity for each. A tel: URL opens the
 * dialer with that number. A URL that starts with the chat-link prefix has its uin query value
 * placed into an mqqwpa chat URI, which is opened with ACTION_VIEW. handle returns true once
 * either one has started an activity.
 */
package com.valnenex.mobile.webui.wk.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BasicPlugin {

	/**
	 * 拨打电话
	 */
	private static boolean handleTel(Context context, String url)
			throws Exception {
		boolean handled;
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			context.startActivity(intent);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * QQ
	 */
	private static boolean handleQQ(Context context, String url)
			throws Exception {
		boolean handled;
		if (url.startsWith("http://wpa.qq.com/msgrd")) {
			Uri h5Uri = Uri.parse(url);
			String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=%s";
			qqUrl = String.format(qqUrl, h5Uri.getQueryParameter("uin"));
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
			context.startActivity(intent);

			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	public static boolean handle(Context context, String url) throws Exception {
		
		// Short-circuit OR: a tel: match skips the chat check, and when neither matches the result
		// is false and nothing is started.
		return handleTel(context, url) || handleQQ(context, url);
	}

}
