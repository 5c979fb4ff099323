package com.valnenex.game.sdk;

/**
 * The result of the SDK's init, handed to DywSDKListener.onInitResult.
 */
public class DywInitResult {
}
