package com.valnenex.game.sdk;

/**
 * 崩溃上报渠道接口
 *
 */
public interface DywCrash extends DywPlugin{
    /**
     * 当前插件的类别.
     */
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_CRASH;

    /**
     * 设置oaid
     */
    void setOaid(String deviceId);

    /**
     * 设置deviceId
     */
    void setDeviceID(String deviceId);

    /**
     * 初始化crashReport
     */
    void initCrashReport();

    /**
     * 登录
     *
     * @param userId user id
     */
    void login(String userId);

    /**
     * 注销
     */
    void logout();
}
