package com.valnenex.game.sdk.utils;

/**
 * The SDK's name for {@link com.valnenex.sdk.net.utilss.Base64}.
 */
public class DywBase64 extends com.valnenex.sdk.net.utilss.Base64 {
}
