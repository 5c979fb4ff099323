package com.valnenex.sdk.net.model;

/**
 * The answer of /user/version_update.php. state: 0 up to date, 1 update in the browser, 2 update
 * in the app, 3 forced update.
 */
public class DywNewAppVersionInfo {
    /**
     * Defaults to 0, so an answer without state reads as up to date.
     */
    private int state;
    private String message;
    private String url;
    private String game_name;
    private String game_version;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_version() {
        return game_version;
    }

    /**
     * For logging; fields print as null when the answer lacked them.
     */
    @Override
    public String toString() {
        return "state=" + state + ", message=" + message + ", url=" + url + ", game_name=" + game_name
                + ", game_version=" + game_version;
    }
}
