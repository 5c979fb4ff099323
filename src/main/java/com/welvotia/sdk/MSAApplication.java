/*
 * Lifecycle listener for the MSA id plugin: it loads JLibrary at attach time and, on create,
 * initializes ValneNexMSAID and then calls its isInited, ignoring the result.
 */
package com.welvotia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.valnenex.game.sdk.DywApplicationListener;
import com.valnenex.game.sdk.plugin.ValneNexMSAID;

public class MSAApplication implements DywApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("valnenex", "plugin--msaid--onProxyAttachBaseContext");
        try {
            // A failure here is printed and swallowed, so attaching the app continues.
            JLibrary.InitEntry(base);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.i("valnenex", "plugin--msaid--onProxyConfigurationChanged");
    }

    @Override
    public void onProxyCreate() {
        Log.i("valnenex", "plugin--msaid--onProxyCreate");
        ValneNexMSAID.getInstance().init();
        ValneNexMSAID.getInstance().isInited();
    }

}
