/*
 * Declares download plugin type 6: fetch a URL, with toast and Wi-Fi-only flags.
 */
package com.valnenex.game.sdk;

public interface DywDownload extends DywPlugin {
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_DOWNLOAD;

    void download(String downloadUrl, boolean toastEnable, boolean wifiOnly);
}
