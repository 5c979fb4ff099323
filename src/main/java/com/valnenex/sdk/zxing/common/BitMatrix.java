package com.valnenex.sdk.zxing.common;

/**
 * The dark and light modules a Writer makes.
 */
public class BitMatrix {
}
