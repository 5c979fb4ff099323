/*
 * Declares the share plugin contract: a single share call taking DywShareParams.
 */
package com.valnenex.game.sdk;

public interface DywShare extends DywPlugin {

    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_SHARE;

    void share(DywShareParams params);

}
