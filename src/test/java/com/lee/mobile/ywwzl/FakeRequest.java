/*
 * A fixed WebResourceRequest for a URL, used to call WebViewClient callbacks directly in tests. It
 * always reports a top-level GET with no redirect, no user gesture and no headers.
 */
package com.lee.mobile.ywwzl;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

/** A page request as the WebView reports it. */
class FakeRequest implements WebResourceRequest {
    private final Uri url;

    FakeRequest(String url) {
        // Parsed once, so getUrl returns the same Uri instance every time.
        this.url = Uri.parse(url);
    }

    @Override
    public Uri getUrl() {
        return url;
    }

    @Override
    public boolean isForMainFrame() {
        // Reporting the main frame makes the client treat the request as the page itself rather
        // than a sub-resource.
        return true;
    }

    @Override
    public boolean isRedirect() {
        return false;
    }

    @Override
    public boolean hasGesture() {
        return false;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return Collections.emptyMap();
    }
}
