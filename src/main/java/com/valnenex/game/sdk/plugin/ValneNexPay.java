/*
 * Singleton that sends pay requests to a plugin loaded by init through initPlugin rather than
 * initPluginWithoutActivity. After init the field is never null, because DywSimpleDefaultPay fills
 * in for a missing plugin.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywPay;
import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.imp.DywSimpleDefaultPay;

public class ValneNexPay {

    private DywPay payPlugin;
    private static ValneNexPay instance;

    private ValneNexPay() {

    }

    public static ValneNexPay getInstance() {
        if (instance == null) {
            instance = new ValneNexPay();
        }

        return instance;
    }

    public void init(){
        payPlugin = (DywPay)DywPluginFactory.getInstance().initPlugin(DywPay.PLUGIN_TYPE);
        // With the fallback in place, isSupport returns true and pay silently does nothing.
        if(payPlugin == null){
            payPlugin = new DywSimpleDefaultPay();
        }
    }

    public boolean isSupport(String method){
        return payPlugin == null ? false : payPlugin.isSupportMethod(method);
    }

    public void pay(DywPayParams data){
        if(payPlugin != null){
            payPlugin.pay(data);
        }
    }

}
