package com.valnenex.sdk.net.model;

/**
 * The answer of do=reg and do=reg_phone.
 */
public class RegisterModel {
    /**
     * ret and error are both 0 when their keys are missing.
     */
    private int ret;
    private int error;

    public int getRet() {
        return ret;
    }

    public int getError() {
        return error;
    }
}
