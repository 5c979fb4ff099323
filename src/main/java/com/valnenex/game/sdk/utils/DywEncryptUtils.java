/*
 * Gives the MD5 of a string through the SDK's MD5 helper.
 */
package com.valnenex.game.sdk.utils;

import com.valnenex.sdk.net.utilss.MD5;

public class DywEncryptUtils {

    public static String md5(String str) {
        return MD5.getMD5String(str);
    }
}
