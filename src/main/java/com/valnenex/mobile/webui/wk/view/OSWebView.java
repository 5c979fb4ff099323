/*
 * create wraps one new WebView bound to the WebActivity. The caller then applies defaultSetting
 * and setupClient, plugs in handlers, attaches the view with addTo and forwards lifecycle calls.
 * The handlers and the progress bar are plain fields that the clients read at each event, so they
 * can be set or replaced at any time, and a null one makes that step a no-op. Exceptions thrown by
 * a handler are logged instead of being passed to the WebView.
 */
package com.valnenex.mobile.webui.wk.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.webui.activity.WebActivity;
import com.valnenex.mobile.webui.handler.LoadResHandler;
import com.valnenex.mobile.webui.handler.OpenUrlHandler;
import com.valnenex.mobile.webui.handler.PageDoneHandler;
import com.valnenex.mobile.webui.response.ResResponse;
import com.valnenex.mobile.webui.wk.IWebView;

/**
 * IWebView over Android's own WebView. A link goes to the OpenUrlHandler first, then to
 * BasicPlugin (tel: and QQ chat), and otherwise opens in the view; resources may come from the
 * LoadResHandler; the page's bridge is the JS object "dyw".
 */
public class OSWebView implements IWebView {
    public static final String JS_NAME = "dyw";

    private final WebActivity activity;
    private final WebView webView;
    private LoadResHandler loadResHandler;
    private OpenUrlHandler openUrlHandler;
    private PageDoneHandler pageDoneHandler;
    private ProgressBar progressBar;
    private WebViewJsInterface jsInterface;

    /**
     * The WebView is built from the activity, so it is tied to that activity's context and has to
     * be created on the UI thread.
     */
    private OSWebView(WebActivity activity) {
        this.activity = activity;
        this.webView = new WebView(activity);
    }

    public static IWebView create(WebActivity activity) {
        return new OSWebView(activity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void defaultSetting() {
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and the database are turned on for pages, and file access lets
        // file: URLs load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Together, wide viewport and overview mode lay a page out at its viewport width and zoom
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void setupClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Returning true keeps the WebView from loading the link, and false loads it
                    // in this view. BasicPlugin is asked only when no OpenUrlHandler is set or the
                    // handler declines. A handler that throws counts as handled, so the link is
                    // dropped.
                    return (openUrlHandler != null && openUrlHandler.handle(url)) || BasicPlugin.handle(activity, url);
                } catch (Exception e) {
                    Log.e("valnenex", "open " + url + ": " + e);
                    return true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                try {
                    // When there is no handler, the handler returns null, or it throws, the
                    // WebView fetches the resource itself.
                    ResResponse res = loadResHandler == null ? null : loadResHandler.handle(url);
                    if (res != null) {
                        return new WebResourceResponse(res.getMime(), res.getCharSet(), res.getInput());
                    }
                } catch (Exception e) {
                    Log.e("valnenex", "load " + url + ": " + e);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden before the handler runs, so it disappears even when the
                // handler throws.
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                try {
                    if (pageDoneHandler != null) pageDoneHandler.handle(url);
                } catch (Exception e) {
                    Log.e("valnenex", "page done " + url + ": " + e);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches ProgressBar's default maximum.
                if (progressBar != null) progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void load(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void syncCookie() {
        // flush writes in-memory cookies to storage so they outlast the process.
        CookieManager.getInstance().flush();
    }

    @Override
    public void setLoadResHandler(LoadResHandler loadResHandler) {
        this.loadResHandler = loadResHandler;
    }

    @Override
    public void setOpenUrlHandler(OpenUrlHandler openUrlHandler) {
        this.openUrlHandler = openUrlHandler;
    }

    @Override
    public void setPageDoneHandler(PageDoneHandler pageDoneHandler) {
        this.pageDoneHandler = pageDoneHandler;
    }

    @Override
    public void addProgressBar(ProgressBar bar) {
        progressBar = bar;
        // The bar becomes a child of the WebView, so it is drawn over the page rather than beside
        // it.
        webView.addView(bar);
    }

    @Override
    public void addTo(ViewGroup parent, ViewGroup.LayoutParams lparams) {
        parent.addView(webView, lparams);
    }

    @Override
    public void addChild(View child) {
        webView.addView(child);
    }

    @Override
    public void removeChild(View child) {
        webView.removeView(child);
    }

    /**
     * Requires the view to have a parent, which means addTo must have been called first.
     */
    @Override
    public void removeSelf() {
        ((ViewGroup) webView.getParent()).removeView(webView);
    }

    @Override
    public void noScroll() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void runJS(String script) {
        // The script runs asynchronously, and with a null callback its result is discarded.
        webView.evaluateJavascript(script, null);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(WebViewJsInterface jsInterface) {
        this.jsInterface = jsInterface;
        // The object becomes window.dyw for this page and for pages loaded later, and it is also
        // kept for getWebViewJsInterface.
        webView.addJavascriptInterface(jsInterface, JS_NAME);
    }

    @Override
    public void setGROnClickListener(View.OnClickListener clickListener) {
        webView.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void dispose() throws Exception {
        // After destroy, this instance cannot load or run anything again.
        webView.destroy();
    }

    @Override
    public String getKitName() {
        return "OS";
    }

    @Override
    public WebViewJsInterface getWebViewJsInterface() {
        return jsInterface;
    }

    /**
     * This view opens no file chooser, so no upload is ever waiting.
     */
    @Override
    public ValueCallback<Uri> getUploadMessage() {
        return null;
    }

    @Override
    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return null;
    }

    @Override
    public boolean tryGoBack() {
        // Returns false on the first page, so the caller can handle the back press itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
