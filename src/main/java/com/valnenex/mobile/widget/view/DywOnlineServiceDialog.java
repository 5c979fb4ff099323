/*
 * A dialog that shows a customer-service web page. On each `show` it inflates a new layout and
 * reads a stored address. Type 2 picks the QQ key and every other type picks the general key. It
 * then hands the page to `load` and closes itself when the page's close button is pressed. Other
 * screens can call the static `load` with their own inflated view and their own close action, as
 * long as that view holds the same web view and close-button ids.
 */
package com.valnenex.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.webui.wk.view.BasicPlugin;

/**
 * Online customer service: the service's page (type 1) or its QQ page (type 2), from the
 * addresses /api/kf.php gave, shown in dyw_online_service.
 */
public class DywOnlineServiceDialog extends Dialog {
    /**
     * Inflates the layout and reads the stored address; the dialog is also themed against this
     * activity.
     */
    private final Activity activity;
    /**
     * Only 2 selects the QQ address; any other value, including the 1 that the one-argument
     * constructor passes, selects the general address.
     */
    private final int type;

    public DywOnlineServiceDialog(Activity activity, int type) {
        super(activity, DywR.style.dyw_LoginDialog);
        this.activity = activity;
        this.type = type;
    }

    public DywOnlineServiceDialog(Activity activity) {
        this(activity, 1);
    }

    @Override
    public void show() {
        // Inflated on every show, so a repeated show builds a new view and loads the page again.
        View view = activity.getLayoutInflater().inflate(DywR.layout.dyw_online_service, null);
        setContentView(view);
        // For example, type 2 reads `DYW_KFQQADDRESS_URL`, while types 1 or 5 read
        // `DYW_KFADDRESS_URL`.
        String url = ImageUtils.getStringKeyForValue(activity,
                type == 2 ? Constants.DYW_KFQQADDRESS_URL : Constants.DYW_KFADDRESS_URL);
        // Closing through the page's button dismisses this dialog.
        load(activity, view, url, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
        // Called after the content view is set and the page has begun loading.
        super.show();
    }

    /**
     * Opens url in the page's web view; tel: and QQ chat links go to their apps, the close button
     * runs onClose.
     */
    public static void load(final Activity activity, View page, String url, final Runnable onClose) {
        WebView webView = page.findViewById(DywR.id.dyw_webview_online_service);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the link itself, so a link that throws
                // inside `BasicPlugin.handle` is still opened in place.
                try {
                    return BasicPlugin.handle(activity, url);
                } catch (Exception e) {
                    return false;
                }
            }
        });
        webView.loadUrl(url);
        // The close button only runs `onClose`; `load` itself neither hides nor destroys the web
        // view.
        page.findViewById(DywR.id.dyw_online_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose.run();
            }
        });
    }
}
