/*
 * Application listener that, on create, gives WebView a per-process data directory on Android P
 * and up, then starts the ad SDK chosen by the DYW_INIT_SDK_TYPE param unless that type is
 * DYW_INIT_SDK_KS.
 */
package com.welvotia.sdk;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.valnenex.game.sdk.DywApplicationListener;
import com.valnenex.game.sdk.DywSDK;
import com.welvotia.sdk.control.SDKControl;

public class DywApplication implements DywApplicationListener {


    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("valnenex", "Dyw--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.i("valnenex", "Dyw--onProxyConfigurationChanged");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.P)
    public void onProxyCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // Only non-main processes get a suffix; from P onward WebView cannot share one data
            // directory across processes, so each of these uses its process name.
            if (!DywSDK.getInstance().getApplication().getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        //初始化广告SDK
        int type = DywSDK.getInstance().getSDKParams().getInt(Constant.DYW_INIT_SDK_TYPE);
        // Type 3 is skipped here, and any other value, including 1 and 2, goes to SDKControl.init.
        if (type != Constant.DYW_INIT_SDK_KS) {
            SDKControl.getInstance().init(type);
        }
    }

}
