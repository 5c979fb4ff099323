package com.valnenex.sdk.net.model;

/**
 * The answer of the passport calls that report a result and a session.
 */
public class CommenHttpResult {
    private int ret;
    private int error;
    private String msg;
    /**
     * Stays null when the answer has no sessionid key, since JsonUtility leaves unmatched fields
     * alone.
     */
    private String sessionid;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getSessionid() {
        return sessionid;
    }
}
