/*
 * Declares plugin type 8, which reports support, init state and a device ID string.
 */
package com.valnenex.game.sdk;

public interface DywMSAID extends DywPlugin {
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_MSAID;

    boolean isSupported();
    boolean isInited();
    String getDeviceID();
}
