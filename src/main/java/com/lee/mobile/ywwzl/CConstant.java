package com.lee.mobile.ywwzl;

import android.content.Context;

import com.valnenex.mobile.DywAPI;
import com.valnenex.statistics.util.Util;

/**
 * The shell's settings: the game page and the game server (res/values/config.xml), the WeChat app
 * id and the channel the SDK already holds.
 */
public class CConstant {
    public static String url;
    public static String server;
    public static String wxAppid;
    public static String url_identify;
    public static String channelId;

    /**
     * Must run before any server request, since getConfig, stat and doGetUserInfo read server.
     * Until then every field is null.
     */
    public static void initCfg() {
        Context context = MainActivity.getInstance();
        url = context.getString(R.string.game_url);
        server = context.getString(R.string.game_server);
        url_identify = context.getString(R.string.url_identify);
        wxAppid = Util.getStringFromMetaData(context, "DYW_WX_APP_ID");
        // The channel comes from the SDK, not from config.xml.
        channelId = DywAPI.getInstance().dywChannelID(context);
    }
}
