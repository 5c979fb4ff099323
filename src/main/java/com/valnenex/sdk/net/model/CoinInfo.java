package com.valnenex.sdk.net.model;

/**
 * The answer of do=gameInfo; none of its fields is read yet.
 */
public class CoinInfo {
}
