package com.valnenex.sdk.net.model;

/**
 * The answer of do=getprivkey: the RSA key for the device id.
 */
public class PrivateKeyResult {
    /**
     * In the form ApplicationContext.constructPrivateKey expects: the Base64 of a PKCS#8 RSA key.
     */
    private String pri_k2;

    public String getPri_k2() {
        return pri_k2;
    }
}
