package com.valnenex.sdk.net.model;

/**
 * The answer of do=get_gamecode; none of its fields is read yet.
 */
public class GiftCodeJBean {
}
