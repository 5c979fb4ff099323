package com.valnenex.game.sdk;

/**
 * ValneNexWebView calls onInitFail directly when no webview plugin is loaded.
 */
public interface DywX5InitListener {
    void onInitStart();

    void onInitSuccess();

    void onInitFail();

    void onX5CoreInstalled();
}
