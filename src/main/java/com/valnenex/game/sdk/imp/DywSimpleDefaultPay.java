/*
 * Fallback DywPay that ValneNexPay installs when no pay plugin loads; pay does nothing.
 */
package com.valnenex.game.sdk.imp;

import com.valnenex.game.sdk.DywPay;
import com.valnenex.game.sdk.DywPayParams;

public class DywSimpleDefaultPay implements DywPay {

    @Override
    public boolean isSupportMethod(String msg){
        // Claims support for any method name.
        return true;
    }

    /**
     * 这是个默认的支付实现
     * 当没有支付插件时，则使用这个默认的实现
     */
    @Override
    public void pay(DywPayParams data) {
        //默认实现不做任何处理，这里须留空。
    }
}
