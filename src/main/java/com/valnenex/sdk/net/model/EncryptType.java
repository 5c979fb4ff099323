package com.valnenex.sdk.net.model;

/**
 * Whether a login password is as typed (no) or already an MD5 (md5).
 */
public enum EncryptType {
    /**
     * The constants are lowercase, so name() gives exactly "no" or "md5".
     */
    no, md5
}
