/*
 * Holds MSA device ids: isInited creates a MiitHelper that requests the ids, OnIdsAvalid stores
 * oaid, vaid and aaid when they arrive, and isSupport records whether the device supports them.
 * getDeviceID joins oaid and aaid, and isSupported returns false until isInited has run.
 */
package com.welvotia.sdk;

import android.util.Log;

import com.valnenex.game.sdk.DywMSAID;
import com.valnenex.game.sdk.DywSDK;
import com.welvotia.sdk.msa.MiitHelper;

public class MSAIDPluginSDK implements DywMSAID, MiitHelper.AppIdsUpdater {
	private boolean inited = false;
	private MiitHelper miitHelper;
    private String oaid = null;
    private String vaid = null;
    private String aaid = null;
    private boolean isSupport = false;

    @Override
    public boolean isSupportMethod(String methodName) {
        // Claims every method as supported.
        return true;
    }

    @Override
    public void OnIdsAvalid(String oaid, String vaid, String aaid) {
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        Log.i("valnenex", "msa ids oaid ： " + oaid);
        Log.i("valnenex", "msa ids vaid ： " + vaid);
        Log.i("valnenex", "msa ids aaid ： " + aaid);
    }

    @Override
    public String getDeviceID() {
        // Built from oaid and aaid before ids arrive, this yields "null_valnenex_null", which
        // BuglySDK treats as no id.
        return this.oaid + "_valnenex_" + this.aaid;
    }

    @Override
    public boolean isInited() {
        // Despite its name, each call starts a new id request, replaces any earlier helper, and
        // returns true.
        miitHelper = new MiitHelper(this);
        miitHelper.getDeviceIds(DywSDK.getInstance().getApplication());
        inited = true;
        Log.e("valnenex", "msa id inited");
        return inited;
    }

    @Override
    public boolean isSupported() {
        if (!this.inited) {
            Log.e("valnenex", "msa id is not init");
            return false;
        } else {
            // Stays false unless the isSupport callback has set it.
            return this.isSupport;
        }
    }

    @Override
    public void isSupport(boolean isSupport) {
        this.isSupport = isSupport;
        Log.i("valnenex", "msa id isSupport ： " + isSupport);
    }
}
