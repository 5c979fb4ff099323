package com.valnenex.game.sdk;

/**
 * 支付渠道接口.
 *
 */
public interface DywPay extends DywPlugin {
    /**
     * 当前插件的类别.
     */
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_PAY;

    /**
     * 支付.
     *
     * @param payParams 支付参数
     */
    public void pay(DywPayParams payParams);

}
