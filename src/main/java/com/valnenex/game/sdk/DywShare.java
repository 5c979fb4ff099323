package com.valnenex.game.sdk;

public interface DywShare extends DywPlugin {

    /**
     * Type id for share plugins; push uses 3 and QQ 13.
     */
    int PLUGIN_TYPE     = 4;

    void share(DywShareParams params);

}
