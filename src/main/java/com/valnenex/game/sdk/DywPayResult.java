package com.valnenex.game.sdk;

/**
 * The result of a payment, handed to DywSDKListener.onPayResult.
 */
public class DywPayResult {
}
