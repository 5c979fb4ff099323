/*
 * Contract that lets callers drive different web view engines through one type. A caller
 * configures it with defaultSetting and then setupClient, registers the resource, URL-open and
 * page-done handlers, attaches it to a parent view, and then loads URLs and runs scripts. Activity
 * resume and pause are forwarded to it, and dispose may throw. Two getters expose the pending
 * upload callbacks, one for a single URI and one for an array of URIs.
 */
package com.valnenex.mobile.webui.wk;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.valnenex.mobile.webui.handler.LoadResHandler;
import com.valnenex.mobile.webui.handler.OpenUrlHandler;
import com.valnenex.mobile.webui.handler.PageDoneHandler;
import com.valnenex.mobile.webui.wk.view.WebViewJsInterface;

public interface IWebView {
		
	void defaultSetting();
	
	void setupClient();

	void load(String url);
	void syncCookie();
	
	void setLoadResHandler(LoadResHandler loadResHandler);
	void setOpenUrlHandler(OpenUrlHandler openUrlHandler);
	void setPageDoneHandler(PageDoneHandler pageDoneHandler);
	
	void addProgressBar(ProgressBar bar);
	
	void addTo(ViewGroup parent, ViewGroup.LayoutParams lparams);
	void addChild(View child);
	void removeChild(View child);
	void removeSelf();
	
	void noScroll();
	
	void runJS(String script);
	void addJavascriptInterface(WebViewJsInterface jsInterface);
	void setGROnClickListener(View.OnClickListener clickListener);
	
	void onResume();
	void onPause();
	void dispose() throws Exception;
	
	String getKitName();
	
	WebViewJsInterface getWebViewJsInterface();
	
	ValueCallback<Uri> getUploadMessage();
	ValueCallback<Uri[]> getUploadCallbackAboveL();
	
	boolean tryGoBack();

}
