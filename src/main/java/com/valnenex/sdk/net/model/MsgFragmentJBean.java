package com.valnenex.sdk.net.model;

/**
 * The answer of do=notice; none of its fields is read yet.
 */
public class MsgFragmentJBean {
}
