package com.valnenex.game.sdk;

import com.valnenex.game.sdk.connect.DywConnectSDK;

/**
 * ValneNexWithDraw loads this through initPlugin(2), the pay type, not through PLUGIN_TYPE.
 */
public interface DywWithDraw extends DywPlugin {
    int PLUGIN_TYPE = 12;

    public boolean cash(DywCashParams data, DywConnectSDK.CheckDywCashListener listener) ;

}
