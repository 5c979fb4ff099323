/*
 * Declares the game-facing SDK callbacks: init and user-plugin init codes, login token or cancel,
 * pay result, logout, exit and permission results.
 */
package com.valnenex.game.sdk;

import com.valnenex.game.sdk.verify.DywToken;

public interface DywSDKCallBackListener {

    //身份验证
    void onLoginResult(DywToken authResult);

    //支付结果
    void onPayResult(int result);

    //取消登录
    void onLoginCancel();

    //初始化结果
    void onInitResult(int resultCode);

    // 登出
    void onLogoutResult(int resultCode);

    //退出
    void onExit();

    //权限
    void onPermissionsResult(int result);

    //初始化UserSDK结果
    void onInitUserPluginResult(int resultCode);

}
