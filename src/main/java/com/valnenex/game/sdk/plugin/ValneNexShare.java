/*
 * A lazily created singleton that holds the share plugin from the plugin config.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywShare;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexShare {
    private DywShare sharePlugin;
    private static ValneNexShare instance;

    private ValneNexShare() {
    }

    public static ValneNexShare getInstance() {
        if (instance == null) {
            instance = new ValneNexShare();
        }
        return instance;
    }

    /**
     * Loads the configured plugin; without one there is nothing to do.
     */
    public void init() {
        // Null when no class is configured or it cannot be built; a class that is not a DywShare
        // throws ClassCastException.
        sharePlugin = (DywShare) DywPluginFactory.getInstance().initPlugin(DywShare.PLUGIN_TYPE);
    }
}
