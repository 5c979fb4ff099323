/*
 * Singleton that sends cash-out requests to a plugin loaded by init through initPlugin, with no
 * default fallback. Before init or after a null load, isSupport and cash both return false.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywWithDraw;
import com.valnenex.game.sdk.connect.DywConnectSDK;

public class ValneNexWithDraw {

    private DywWithDraw withDrawPlugin;
    private static ValneNexWithDraw instance;

    private ValneNexWithDraw() {

    }

    public static ValneNexWithDraw getInstance() {
        if (instance == null) {
            instance = new ValneNexWithDraw();
        }
        return instance;
    }

    public void init() {
        withDrawPlugin = (DywWithDraw) DywPluginFactory.getInstance().initPlugin(DywWithDraw.PLUGIN_TYPE);
    }

    public boolean isSupport(String method) {
        return withDrawPlugin == null ? false : withDrawPlugin.isSupportMethod(method);
    }

    public boolean cash(DywCashParams data, DywConnectSDK.CheckDywCashListener listener) {
        // A false result can mean either that no plugin is loaded or that the plugin refused. The
        // listener is not called when no plugin is loaded.
        return withDrawPlugin == null ? false : withDrawPlugin.cash(data, listener);
    }

}
