package com.valnenex.sdk.zxing;

/**
 * The kinds of barcode a Writer can make.
 */
public enum BarcodeFormat {
}
