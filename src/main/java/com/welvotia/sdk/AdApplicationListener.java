/*
 * Connects the ad plugin to the host application's lifecycle. The attach and configuration
 * callbacks only log. onProxyCreate starts the mediation ad SDK and then uploads an ad log entry
 * with format "init", both using the application held by DywSDK.
 */
package com.welvotia.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.valnenex.game.sdk.DywApplicationListener;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;

/**
 * 广告组件
 */
public class AdApplicationListener implements DywApplicationListener {


    public AdApplicationListener() {
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("valnenex","plugin--ad msdk--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        Log.i("valnenex","plugin--ad msdk--onProxyConfigurationChanged");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.P)
    public void onProxyCreate() {
        Log.i("valnenex","plugin--ad msdk--onProxyCreate");
        // TTAdManagerHolder keeps its own flag, so a repeated onProxyCreate does not start the SDK
        // again, but the "init" log upload still runs each time.
        TTAdManagerHolder.init(DywSDK.getInstance().getApplication());
        DywADSlot adSlot = new DywADSlot();
        adSlot.setAdFormat("init");
        DywAPI.getInstance().dywUploadADLog(DywSDK.getInstance().getApplication(),adSlot);
    }
}
