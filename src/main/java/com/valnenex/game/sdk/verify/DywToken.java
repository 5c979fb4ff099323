/*
 * A token is built one of three ways: empty, to be filled by setters; as a failure with a message
 * and a code; or as a success, which also sets suc to true. Setters and getters then carry the
 * values; code and action_count have no getters and appear only in toString.
 */
package com.valnenex.game.sdk.verify;

/**
 * A login as the game sees it: on success the ids, names and token of /user/getToken/, otherwise
 * the message and code of the failure.
 */
public class DywToken {
    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;
    private String channelID;
    private int action_count;
    private String msg;
    private int code;
    private String nickName;
    private String headUrl;

    /**
     * suc starts false, and callers fill in the rest with setters.
     */
    public DywToken() {
    }

    /**
     * suc stays false, and every id, name and token stays null or 0.
     */
    public DywToken(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public DywToken(int userID, String sdkUserID, String username, String sdkUsername, String token,
                    String extension, String channelID, int action_count) {
        // Only this constructor and setSuc make suc true; nickName and headUrl stay null until
        // their setters run.
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.channelID = channelID;
        this.action_count = action_count;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * channelID has a getter but no setter, so only the success constructor sets it.
     */
    public String getChannelID() {
        return channelID;
    }

    /**
     * msg is set only by the failure constructor.
     */
    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public String toString() {
        // Lists every field except sdkUserID and sdkUsername, and includes the token.
        return "DywToken{suc=" + suc + ", userID=" + userID + ", username=" + username + ", token=" + token
                + ", extension=" + extension + ", channelID=" + channelID + ", action_count=" + action_count
                + ", msg=" + msg + ", code=" + code + ", nickName=" + nickName + ", headUrl=" + headUrl + "}";
    }
}
