package com.valnenex.game.sdk;

/**
 * 数据统计渠道接口.
 */
public interface DywAnalytics extends DywPlugin {
    /**
     * 当前插件的类别.
     */
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_ANALYTICS;

    /**
     * 发送登录事件.
     *
     * @param p_uid 用户id
     */
    void login(String p_uid);

    /**
     * 发送登出事件.
     */
    void logout();

    /**
     * 发送等级提升事件.
     *
     * @param p_lv 等级值
     */
    void levelup(int p_lv);

    /**
     * 充值金额.
     *
     * @param p_virtualCurrencyAmount 用户充值的游戏币数量
     * @param p_channel               用户充值渠道
     */
    void pay(double p_virtualCurrencyAmount, int p_channel);

    /**
     * 充值金额和赠送.
     *
     * @param p_item               充值的虚拟币的产品
     * @param p_number             购买的数量
     * @param p_cash               充值的游戏币数量
     * @param p_channel            用户充值渠道
     */
    void bonus(String p_item, int p_number, double p_cash, int p_channel);


    /**
     * Item, count and price of a purchase made with virtual currency.
     */
    void buy(String p_item, int p_amount, double p_price);

    /**
     * Mirrors buy for consumption of an item, taking the same three values.
     */
    void use(String p_item, int p_amount, double p_price);

    /**
     * Level names are free strings, so start, finish and fail must pass the same name to pair up.
     */
    void startLevel(String p_level);

    void finishLevel(String p_level);

    void failLevel(String p_level);

    /**
     * Task name plus a second string; finishTask and failTask take only the name.
     */
    void startTask(String p_task, String p_solo);

    void finishTask(String p_task);

    void failTask(String p_task);
}
