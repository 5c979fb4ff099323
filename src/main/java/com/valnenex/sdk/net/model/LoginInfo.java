package com.valnenex.sdk.net.model;

/**
 * One account of the history list.
 */
public class LoginInfo {
    /**
     * Only u is kept; other keys of an entry are skipped when parsed.
     */
    private String u;

    public String getU() {
        return u;
    }
}
