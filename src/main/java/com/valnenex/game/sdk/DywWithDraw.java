package com.valnenex.game.sdk;

import com.valnenex.game.sdk.connect.DywConnectSDK;

/**
 * A cash-out plugin, loaded by ValneNexWithDraw as plugin type 12.
 */
public interface DywWithDraw extends DywPlugin {
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_WITHDRAW;

    public boolean cash(DywCashParams data, DywConnectSDK.CheckDywCashListener listener) ;

}
