/*
 * Has no setters or constructor, so its fields can only be filled by reflection, as `JsonUtility`
 * does, or stay at their defaults.
 */
package com.valnenex.sdk.net.model;

/**
 * The answer of do=fastreg: the new account.
 */
public class FastRegResult {
    private int ret;
    private String uname;
    /**
     * The password comes back as plain text from the answer.
     */
    private String pwd;
    private String uid;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getUname() {
        return uname;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUid() {
        return uid;
    }

    public String getMsg() {
        return msg;
    }
}
