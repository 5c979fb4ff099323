package com.valnenex.sdk.net.model;

/**
 * The answer of the order request: the order and the page that pays it.
 */
public class RechargeWebJavaBean {
    private int ret;
    private String msg;
    private String orderid;
    private String pay_url;
    private String pay_way;
    /**
     * referer_url is kept apart from pay_url; each of these fields is null when its key is
     * missing.
     */
    private String referer_url;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getReferer_url() {
        return referer_url;
    }
}
