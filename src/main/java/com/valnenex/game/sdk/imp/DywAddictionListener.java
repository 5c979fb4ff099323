/*
 * Callback through which a login result code is delivered as one integer; the codes 0 to 5 are
 * described on addiction below.
 */
package com.valnenex.game.sdk.imp;

public interface DywAddictionListener {

    /**
     * login_return			0:登录成功，允许进入游戏
     * [6002, -100]
     * 1:登录成功，允许游玩，但是未成年
     * [6002, -100]
     * 2:登录成功，允许游玩，但是非节假日
     * [6002, -100]
     * 3:登录成功，当前时间段不允许游玩
     * [6002, -100]
     * 4:登录成功，需要实名验证
     * [6002, -100]
     * 5:登录成功，当前累计游戏时长超限，不允许进入游戏
     */
    void addiction(int code);
}
