/*
 * A lazily created singleton that holds the download plugin named in the plugin config.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywDownload;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexDownload {
    private DywDownload downloadPlugin;
    private static ValneNexDownload instance;

    private ValneNexDownload() {
    }

    public static ValneNexDownload getInstance() {
        if (instance == null) {
            instance = new ValneNexDownload();
        }
        return instance;
    }

    /**
     * Loads the configured plugin; without one there is nothing to do.
     */
    public void init() {
        // Null when no class is configured or it cannot be built; a class that is not a
        // DywDownload throws ClassCastException.
        downloadPlugin = (DywDownload) DywPluginFactory.getInstance().initPlugin(DywDownload.PLUGIN_TYPE);
    }
}
