/*
 * A lazily created singleton that holds the push plugin from the plugin config.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywPush;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexPush {
    private DywPush pushPlugin;
    private static ValneNexPush instance;

    private ValneNexPush() {
    }

    public static ValneNexPush getInstance() {
        if (instance == null) {
            instance = new ValneNexPush();
        }
        return instance;
    }

    /**
     * Loads the configured plugin; without one there is nothing to do.
     */
    public void init() {
        // Null when no class is configured or it cannot be built; a class that is not a DywPush
        // throws ClassCastException.
        pushPlugin = (DywPush) DywPluginFactory.getInstance().initPlugin(DywPush.PLUGIN_TYPE);
    }
}
