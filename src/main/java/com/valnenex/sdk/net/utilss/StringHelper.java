package com.valnenex.sdk.net.utilss;

/**
 * The network layer's name for {@link com.valnenex.mobile.utils.StringHelper}.
 */
public class StringHelper extends com.valnenex.mobile.utils.StringHelper {
}
