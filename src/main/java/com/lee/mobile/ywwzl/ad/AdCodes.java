/*
 * Singleton holding the ad configuration JSON and mapping each ad type constant to the placement
 * id the SDK wrappers load. init stores the JSON and at once calls AdHelper.preloadAd, so
 * AdHelper.initAd must already have created the ad objects.
 */
package com.lee.mobile.ywwzl.ad;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCodes {
    private static AdCodes s_instance = new AdCodes();

    private JSONObject m_json;

    public static final int TYPE_VIDEO = 0;//奖励视频
    public static final int TYPE_INSERT_AD = 1;//插屏广告
    public static final int TYPE_STREAM_AD = 2;//信息流广告
    public static final int TYPE_BANNER_AD = 3;//横幅广告
    public static final int TYPE_SPLASH_AD = 13;//开屏广告
    public static final int TYPE_FULL_AD = 14;//全屏广告

    public static AdCodes getInstance() {
        return s_instance;
    }

    /**
     * Returns the "id" of the first entry in the array under the type's key; for example,
     * TYPE_BANNER_AD reads the first object in "banner". Missing config, an empty array or any
     * JSON error gives null, which preloadAd skips.
     */
    public String getCode(int adType) {
        try {
            String key = "";
            switch (adType) {
                case TYPE_VIDEO:
                    key = "video";
                    break;
                case TYPE_INSERT_AD:
                    key = "screen";
                    break;
                case TYPE_STREAM_AD:
                    key = "info_stream";
                    break;
                case TYPE_BANNER_AD:
                    key = "banner";
                    break;
                case TYPE_FULL_AD:
                    key = "full_screen";
                    break;
                case TYPE_SPLASH_AD:
                    key = "open_screen";
                    break;
                default:
                    break;
            }
            JSONArray codeArray = m_json.getJSONArray(key);
            for (int i = 0; i < codeArray.length(); ++i) {
                JSONObject jsoncodeid = codeArray.getJSONObject(i);
                if (jsoncodeid != null) {
                    return  jsoncodeid.getString("id");
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public void init(JSONObject json) {
        m_json = json;
        AdHelper.getInstance().preloadAd();
    }
}
