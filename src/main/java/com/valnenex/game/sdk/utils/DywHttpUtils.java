/*
 * Thin helpers that read manifest metadata through the statistics Util and run an HTTP GET through
 * HttpUtility.
 */
package com.valnenex.game.sdk.utils;

import android.content.Context;

import com.valnenex.sdk.net.HttpUtility;
import com.valnenex.statistics.util.Util;

import java.util.Map;

public class DywHttpUtils {

    public static int getIntFromMetaData(Context context, String key) {
        return Util.getIntFromMetaData(context, key);
    }

    public static String getStringFromMetaData(Context context, String key) {
        return Util.getStringFromMetaData(context, key);
    }

    /**
     * GET url?params and the body of the answer.
     */
    public static String httpGet(String url, Map<String, String> params) {
        // Sends the params with utf8 encoding and returns only the result field of the response.
        return new HttpUtility().callHttpRequestAndResponse(url, "utf8", params, HttpUtility.HttpMethod.GET).result;
    }
}
