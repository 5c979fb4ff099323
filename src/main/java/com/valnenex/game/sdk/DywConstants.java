/*
 * Gives each plugin category a distinct integer from 1 to 14. The plugin interfaces copy one of
 * these into their own PLUGIN_TYPE constant, for example DywPay takes 2 and DywCrash takes 14.
 */
package com.valnenex.game.sdk;

public class DywConstants {
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_X5WEBVIEW = 7;
    public static final int PLUGIN_TYPE_MSAID = 8;
    public static final int PLUGIN_TYPE_ADDICTIONCHECK= 9;
    public static final int PLUGIN_TYPE_AD = 10;
    public static final int PLUGIN_TYPE_WECHAT = 11;
    public static final int PLUGIN_TYPE_WITHDRAW = 12;//提现接口
    public static final int PLUGIN_TYPE_QQ = 13;//QQ接口
    /**
     * 14 is the highest value, so a new category needs a value not yet used here.
     */
    public static final int PLUGIN_TYPE_CRASH = 14;//崩溃上报接口
}
