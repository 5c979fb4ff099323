package com.valnenex.game.sdk;

import com.valnenex.game.sdk.verify.DywToken;

/**
 * @ClassName: DywSDKListener
 * @Description: 定义统一的,所有渠道都需监听的方法
 */
public interface DywSDKListener {

    /** 结果回调,错误提示语回调给二次开发进行处理 */
    void onResult(int type, String msg);

    /** 初始化结果 */
    void onInitResult(DywInitResult initResult);

    /** 登录结果 */
    void onLoginResult(String action);

    /** 身份验证结果 */
    void onAuthResult(DywToken authResult);

    /** 支付结果 */
    void onPayResult(DywPayResult payResult);

    /** SDK内部用户注销,切换账号等 */
    void onLogout();

}
