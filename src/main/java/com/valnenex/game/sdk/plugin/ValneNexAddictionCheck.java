/*
 * Lazily created singleton that forwards anti-addiction calls to a plugin loaded without an
 * Activity. init must run before the other methods. Until then, or when loading yields null, start
 * returns false and the other calls do nothing.
 */
package com.valnenex.game.sdk.plugin;

import android.app.Activity;

import com.valnenex.game.sdk.DywAddictionCheck;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexAddictionCheck {

    private DywAddictionCheck addictionCheckPlugin;
    private static ValneNexAddictionCheck instance;
    private ValneNexAddictionCheck(){

    }
    public void init(){
        // Calling init again replaces the plugin reference. A null result from the factory leaves
        // the field null, which turns off all forwarding.
        addictionCheckPlugin = (DywAddictionCheck)DywPluginFactory.getInstance().initPluginWithoutActivity(DywAddictionCheck.PLUGIN_TYPE);
    }
    public static ValneNexAddictionCheck getInstance(){
        if(instance == null){
            instance = new ValneNexAddictionCheck();
        }
        return instance;
    }

    public boolean start(Activity activity, long oldUseTimeSeconds, int faceintermit){
        // Here false means that no plugin is loaded, not that the plugin refused to start.
        if(addictionCheckPlugin == null){
            return false;
        }
        return addictionCheckPlugin.start(activity, oldUseTimeSeconds, faceintermit);
    }
    public void restart(long l){
        if(addictionCheckPlugin != null) {
            addictionCheckPlugin.restart(l);
        }
    }
    public void pause(){
        if(addictionCheckPlugin != null) {
            addictionCheckPlugin.pause();
        }
    }

    public void ageWarnTipsShow(Activity activity) {
        if(addictionCheckPlugin != null){
            addictionCheckPlugin.ageWarnTipsShow(activity);
        }
    }

    public void ageWarnTipsDismiss(Activity activity) {
        if(addictionCheckPlugin != null){
            addictionCheckPlugin.ageWarnTipsDismiss(activity);
        }
    }
}
