package com.lee.mobile.ywwzl;

import com.lee.mobile.ywwzl.sdk.NetworkUtil;
import com.valnenex.mobile.DywAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The player's game account: the SDK logs in, the game server gives the account and name the page
 * is opened with.
 */
public class AccountManager {
    /**
     * Made eagerly when the class loads, so instance() never returns null.
     */
    private static final AccountManager instance = new AccountManager();

    /**
     * account and username stay null until onUserInfo has parsed a server answer.
     */
    public String account;
    public String username;

    public static AccountManager instance() {
        return instance;
    }

    /**
     * Logs in through the SDK; its login result brings doGetUserInfo.
     */
    public void getAccount() {
        DywAPI.getInstance().dywLogin(MainActivity.getInstance());
    }

    /**
     * Asks the game server for the account of this SDK user.
     */
    public void doGetUserInfo(String openid, String nickname) {
        try {
            // openid and nickname go into the query string, so both are URL-encoded; neither may
            // be null.
            NetworkUtil.httpPost(MainActivity.getInstance().getAppHandler(), CConstant.server + "/api/user_info?openid="
                    + URLEncoder.encode(openid, "UTF-8") + "&nickname=" + URLEncoder.encode(nickname, "UTF-8"),
                    NetworkUtil.GET_USER_INFO, 0, 0);
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this cannot happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The game server's answer: sets the account and opens the game.
     */
    void onUserInfo(String result) throws JSONException {
        JSONObject info = new JSONObject(result);
        // A missing key throws JSONException to the caller, and then initSDK is not reached.
        account = info.getString("account");
        username = info.getString("username");
        // Runs only after both fields are set, so the game opens with a known account.
        MainActivity.getInstance().initSDK();
    }
}
