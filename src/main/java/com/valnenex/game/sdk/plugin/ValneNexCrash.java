/*
 * Singleton wrapper that passes crash-reporting calls (report setup, device and oaid IDs, user
 * login and logout) to a plugin loaded by init. Each call checks the field first, so calls made
 * before init or after a null load do nothing and do not throw.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywCrash;
import com.valnenex.game.sdk.DywPluginFactory;

public class ValneNexCrash {

    private DywCrash crashPlugin;
    private static ValneNexCrash instance;

    private ValneNexCrash() {

    }

    public void init() {
        // This type is loaded without an Activity; if it is missing, all reporting calls are
        // silently skipped.
        crashPlugin = (DywCrash) DywPluginFactory.getInstance().initPluginWithoutActivity(DywCrash.PLUGIN_TYPE);
    }

    public static ValneNexCrash getInstance() {
        if (instance == null) {
            instance = new ValneNexCrash();
        }
        return instance;
    }

    public void initCrashReport() {
        if (crashPlugin != null) {
            crashPlugin.initCrashReport();
        }
    }

    public void logout() {
        if (crashPlugin != null) {
            crashPlugin.logout();
        }
    }

    public void setDeviceID(String id) {
        if (crashPlugin != null) {
            crashPlugin.setDeviceID(id);
        }
    }

    public void setOaid(String oaid) {
        if (crashPlugin != null) {
            crashPlugin.setOaid(oaid);
        }
    }

    /**
     * The userId is passed through unchanged; no null or empty check is made here.
     */
    public void login(String userId) {
        if (crashPlugin != null) {
            crashPlugin.login(userId);
        }
    }
}
