package com.valnenex.sdk.net.model;

/**
 * The answer of do=gamecode; none of its fields is read yet.
 */
public class GiftFragmentJBean {
}
