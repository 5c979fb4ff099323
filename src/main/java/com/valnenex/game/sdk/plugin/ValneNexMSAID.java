/*
 * Singleton that exposes device-ID queries from a plugin that init loads without an Activity. With
 * no plugin, each query gives a neutral answer: false for the three boolean queries and null for
 * getDeviceID.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywMSAID;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexMSAID {
    private DywMSAID msaidPlugin;
    private static ValneNexMSAID instance;

    private ValneNexMSAID(){

    }

    public void init(){
        msaidPlugin = (DywMSAID)DywPluginFactory.getInstance().initPluginWithoutActivity(DywMSAID.PLUGIN_TYPE);
    }
    public static ValneNexMSAID getInstance(){
        if(instance == null){
            instance = new ValneNexMSAID();
        }
        return instance;
    }
    public boolean isSupport(String method){
        if(msaidPlugin == null){
            return false;
        }
        return msaidPlugin.isSupportMethod(method);
    }
    public String getDeviceID(){
        // Callers must handle null here when init has not run or no plugin loaded.
        return msaidPlugin == null ? null : msaidPlugin.getDeviceID();
    }
    public boolean isInited(){
        return msaidPlugin == null ? false : msaidPlugin.isInited();
    }

    public boolean isSupported(){
        return msaidPlugin == null ? false : msaidPlugin.isSupported();
    }
}
