/*
 * Builds the shared screen for the web activities. The window is made translucent and kept awake.
 * The "dyw_home" layout is inflated by name, and its progress bar and background views are looked
 * up. A web view is created through WKFactory and attached to the frame with notch-adjusted layout
 * parameters. Subclasses reach these views through getters, which return null until onCreate has
 * run.
 */
package com.valnenex.mobile.webui.activity;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.webui.wk.IWebView;
import com.valnenex.mobile.webui.wk.WKFactory;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.Util;

public class H5BaseActivity extends WebActivity {

    private static final String TAG = H5BaseActivity.class.getSimpleName();

    private static boolean TBSX5_INIT = false;

    private ViewGroup m_frame;
    private IWebView m_webview;
    private View background;
    private ProgressBar dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Layouts and ids are resolved by name with getIdentifier, which returns 0 when no match
        // exists.
        FrameLayout frame = (FrameLayout) LayoutInflater.from(this).inflate(getResources().getIdentifier("dyw_home", "layout", getPackageName()), null);
        setContentView(frame);
        m_frame = frame;
        dialog = findViewById(getResources().getIdentifier("dyw_h5_reg_req_code_gif_view", "id", getPackageName()));
        background = findViewById(getResources().getIdentifier("background", "id", getPackageName()));
        background.setBackgroundResource(DywR.drawable.dyw_demo_u16_original);

        m_webview = WKFactory.createWebView(this);
        // Runs after the web view is created, because it adds the loading bar to that web view.
        setLoadingStyle();
        FrameLayout.LayoutParams layoutParams = calculatedWebViewSize();
        m_webview.addTo(frame, layoutParams);
        m_webview.noScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Cookies are synced before the base class teardown runs.
        getWebview().syncCookie();
        super.onDestroy();
    }

    @Override
    public ViewGroup getFrame() {
        return m_frame;
    }

    public ProgressBar getProgressBar() {
        return dialog;
    }

    public View getBackground() {
        return background;
    }

    protected final IWebView getWebview() {
        return m_webview;
    }

    protected void setLoadingStyle() {
        // The horizontal bar is 3 pixels high, uses the webview_loadingbar drawable, and is added
        // only when that drawable resolves.
        Drawable d = getDrawable("webview_loadingbar");
        if (d != null) {
            ProgressBar pg = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            pg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    3));
            pg.setProgressDrawable(d);
            m_webview.addProgressBar(pg);
        }
    }

    public final int getRes(String name, String res) {
        // Returns 0 when no resource of that name and type exists.
        return getResources().getIdentifier(name, res, getPackageName());
    }

    public final Drawable getDrawable(String name) {
        return ContextCompat.getDrawable(this, getRes(name, "drawable"));
    }

    // oppo 刘海屏适配
    private FrameLayout.LayoutParams calculatedWebViewSize() {
        // Starts as full screen. Only an OPPO notch screen in portrait (width not greater than
        // height) gets a top margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (ScreenUtils.hasNotchInScreenAtOppo(H5BaseActivity.this)) {
            // 竖屏下
            if (Util.GetScreenParams.getWidth(H5BaseActivity.this) <= Util.GetScreenParams.getHeight(H5BaseActivity.this)) {
                try {
                    // Splits the system property at ':' and takes the second part, then splits
                    // that at ',' and takes the second item. A value of the form a,b:c,d gives d.
                    // Any parse failure is caught and leaves the margin at 0.
                    layoutParams.topMargin = Integer.valueOf(ScreenUtils.SystemProperties.get("ro.oppo.screen.heteromorphism").split(":")[1].split(",")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return layoutParams;
    }
}
