/*
 * onCreate inflates the online service layout and takes the url from qqUrl when that extra is
 * present, otherwise from 53Url. DywOnlineServiceDialog.load then fills the page, and the Runnable
 * it receives finishes this activity.
 */
package com.valnenex.mobile.webui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.widget.view.DywOnlineServiceDialog;

/**
 * The H5 game's online service: shows the page its extra names (qqUrl or 53Url) as
 * DywOnlineServiceDialog does.
 */
public class DywOnlineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View page = getLayoutInflater().inflate(DywR.layout.dyw_online_service, null);
        setContentView(page);
        // hasExtra decides the choice, so qqUrl wins even when its value is null.
        String url = getIntent().hasExtra("qqUrl") ? getIntent().getStringExtra("qqUrl") : getIntent().getStringExtra("53Url");
        DywOnlineServiceDialog.load(this, page, url, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
