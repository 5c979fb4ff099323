package com.valnenex.game.sdk;

/**
 * Contract for the user plugin; ValneNexUser loads it by PLUGIN_TYPE and falls back to a do-nothing
 * default when none loads.
 */
public interface DywUser extends DywPlugin{

    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_USER;

    /*
     * 登录接口,负责登录逻辑
     */
    void login();

    void loginCustom(String data);

    /*
     * 退出登录
     */
    void logout();

    /*
     * 切换账号
     */
    void switchLogin();

    /**
     * 角色角色信息上报
     * @param data 扩展用户数据
     */
    void submitExtraData(DywUserExtraData data);

    /*
    游戏退出接口
     */
    void exit();

    /*
    * 角色注册上报，成功后调用
    * adCount 传入游戏前台接入的广告的总个数
     */
    void reportRegister(int adCount);

    /**
     * 实名注册
     */
    void realNameRegister();

    /**
     * The wrapper in ValneNexUser ignores this result.
     */
    boolean showAccountCenter();

    /**
     * 查询防沉迷
     */
    void queryAntiAddiction();
}
