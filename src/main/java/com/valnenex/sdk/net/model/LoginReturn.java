/*
 * Most fields are read-only once parsed. Only `sessionid` and `bindPhone` have setters, so callers
 * can replace them later. `bindPhone` has no getter, so nothing here reads it back.
 */
package com.valnenex.sdk.net.model;

/**
 * The login answer of do=login, kept as DywBaseInfo.gSessionObj.
 */
public class LoginReturn {
    private int ret;
    private int error;
    private String msg;
    private String uid;
    private String uname;
    private String sessionid;
    /**
     * An int that stays 0 when the key is missing or null.
     */
    private int action_count;
    private String bindPhone;

    public int getRet() {
        return ret;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getSessionid() {
        return sessionid;
    }

    /**
     * Lets the session id be swapped without parsing the answer again.
     */
    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public int getAction_count() {
        return action_count;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }
}
