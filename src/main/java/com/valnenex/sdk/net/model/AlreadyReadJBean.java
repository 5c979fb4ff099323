package com.valnenex.sdk.net.model;

/**
 * The answer of do=notice_read; none of its fields is read yet.
 */
public class AlreadyReadJBean {
}
