package com.valnenex.game.sdk.utils;

import android.content.Context;

import com.valnenex.sdk.net.HttpUtility;
import com.valnenex.statistics.util.Util;

import java.util.Map;

public class DywHttpUtils {

    public static int getIntFromMateData(Context context, String key) {
        return Util.getIntFromMateData(context, key);
    }

    public static String getStringFromMateData(Context context, String key) {
        return Util.getStringFromMateData(context, key);
    }

    /**
     * GET url?params and the body of the answer.
     */
    public static String httpGet(String url, Map<String, String> params) {
        return new HttpUtility().callHttpRequestAndResponse(url, "utf8", params, HttpUtility.HttpMethod.GET).result;
    }
}
