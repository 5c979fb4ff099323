/*
 * Holds the details of one ad impression and turns them into a JSON string for reporting. The
 * constructor sets the ad unit id, the network firm id and the source price. The class itself
 * assigns no other field, so the rest keep their defaults: null, zero, or the CNY and CN currency
 * and country values. toString(Context) does not take the channel values from fields. It reads
 * them from CommonFunctionUtils on every call and writes them twice, once at top level and once
 * nested under custom_rule.
 */
package com.welvotia.sdk.ad.bean;

import android.content.Context;
import android.text.TextUtils;

import com.valnenex.mobile.base.CommonFunctionUtils;

import org.json.JSONObject;

public class TTAdInfo {
    private String id; // 唯一标识
    private double publisher_revenue; // 收益
    private String currency = "CNY";// 货币类型
    private String country = "CN"; // 国家/地区
    private String adunit_id ; // 广告位 ID
    private String adunit_format; // 广告位格式
    private String precision; // 收益精准度
    private String network_type; // 渠道名称
    private String network_placement_id; // 渠道广告位 ID
    private int ecpm_level; // 广告等级（0 最高）
    private int segment_id; // 分层 ID
    private String scenario_id; // scenario id
    //用户自定义变量
    private String channel;
    private String sub_channel;
    private CustomRuleBean custom_rule;
    private int network_firm_id; // 渠道 ID
    private String adsource_id; // 广告源 ID
    private int adsource_index; // 广告层级
    private double adsource_price; // 广告源ecpm
    private int adsource_isheaderbidding; // 是否是 HB
    private String reward_custom_data;

    /**
     * The price arrives as text and is parsed at once. "12.5" becomes 12.5, a null string throws
     * NullPointerException and non-numeric text throws NumberFormatException, so no object is
     * built in either failing case.
     */
    public TTAdInfo(String adunit_id, int network_firm_id, String adsource_price) {
        this.adunit_id = adunit_id;
        this.network_firm_id = network_firm_id;
        this.adsource_price = Double.parseDouble(adsource_price);
    }

    /**
     * JSONObject.put with a null value leaves the key out, so unset string fields such as id or
     * adunit_format are simply absent from the output. Any exception is caught and printed, and
     * the keys added before the failure are still returned. For example, a price given as "NaN"
     * parses, but put rejects NaN, so the output stops after segment_id and the channel keys.
     */
    public String toString(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("publisher_revenue", publisher_revenue);
            jsonObject.put("currency", currency);
            jsonObject.put("country", country);
            jsonObject.put("adunit_id", adunit_id);
            jsonObject.put("adunit_format", adunit_format);
            jsonObject.put("precision", precision);
            jsonObject.put("network_type", network_type);
            jsonObject.put("network_placement_id", network_placement_id);
            jsonObject.put("ecpm_level", ecpm_level);
            jsonObject.put("segment_id", segment_id);
            // Both null and empty scenario ids are dropped, so the key appears only when it has
            // content.
            if (!TextUtils.isEmpty(scenario_id)){
                jsonObject.put("scenario_id", scenario_id);
            }
            // The channel values come from the context on each call; the channel and sub_channel
            // fields are not read here.
            jsonObject.put("channel", CommonFunctionUtils.getAgentId(context));
            jsonObject.put("sub_channel", CommonFunctionUtils.getSiteId(context));
            CustomRuleBean ruleBean = new CustomRuleBean(CommonFunctionUtils.getAgentId(context),CommonFunctionUtils.getSiteId(context));
            // The nested custom_rule object repeats the same two values, so consumers can read
            // them at either level.
            JSONObject ruleObject = new JSONObject() ;
            ruleObject.put("channel", CommonFunctionUtils.getAgentId(context));
            ruleObject.put("sub_channel", CommonFunctionUtils.getSiteId(context));
            jsonObject.put("custom_rule", ruleObject);
            jsonObject.put("network_firm_id", network_firm_id);
            jsonObject.put("adsource_id", adsource_id);
            jsonObject.put("adsource_index", adsource_index);
            jsonObject.put("adsource_price", adsource_price);
            jsonObject.put("adsource_isheaderbidding", adsource_isheaderbidding);
            jsonObject.put("reward_custom_data", reward_custom_data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Pairs a channel with a sub-channel value, both stored exactly as passed in.
     */
    public static class CustomRuleBean{
        private String channel;
        private String sub_channel;

        public CustomRuleBean(String channel, String sub_channel) {
            this.channel = channel;
            this.sub_channel = sub_channel;
        }
    }
}
