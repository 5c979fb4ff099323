/*
 * A lazily created singleton that holds the analytics plugin named in the plugin config.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywAnalytics;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexAnalytics {
    private DywAnalytics analyticsPlugin;
    private static ValneNexAnalytics instance;

    private ValneNexAnalytics() {
    }

    public static ValneNexAnalytics getInstance() {
        if (instance == null) {
            instance = new ValneNexAnalytics();
        }
        return instance;
    }

    /**
     * Loads the configured plugin; without one there is nothing to do.
     */
    public void init() {
        // Null when no class is configured for the type or construction fails; a class that is not
        // a DywAnalytics throws ClassCastException here.
        analyticsPlugin = (DywAnalytics) DywPluginFactory.getInstance().initPlugin(DywAnalytics.PLUGIN_TYPE);
    }
}
