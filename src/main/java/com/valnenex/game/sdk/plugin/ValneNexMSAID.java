package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywMSAID;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexMSAID {
    private DywMSAID MSAIDPlugin;
    private static ValneNexMSAID instance;

    private ValneNexMSAID(){

    }

    public void init(){
        // Type 8 is loaded without an Activity; when it is absent, queries return null or false.
        MSAIDPlugin = (DywMSAID)DywPluginFactory.getInstance().initPluginWithoutActivity(8);
    }
    public static ValneNexMSAID getInstance(){
        if(instance == null){
            instance = new ValneNexMSAID();
        }
        return instance;
    }
    public boolean isSupport(String method){
        if(MSAIDPlugin == null){
            return false;
        }
        return MSAIDPlugin.isSupportMethod(method);
    }
    /**
     * Returns null when no plugin is loaded, so callers must check for null.
     */
    public String getDeviceID(){
        return MSAIDPlugin == null ? null : MSAIDPlugin.getDeviceID();
    }
    public boolean isInited(){
        return MSAIDPlugin == null ? false : MSAIDPlugin.isInited();
    }

    public boolean isSupported(){
        return MSAIDPlugin == null ? false : MSAIDPlugin.isSupported();
    }
}
