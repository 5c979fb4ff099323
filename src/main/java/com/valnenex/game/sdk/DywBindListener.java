package com.valnenex.game.sdk;

/**
 * Receives operator account binding results; the method name keeps its spelling as implementers
 * override it.
 */
public interface DywBindListener {
    /**
     * 运营商账号绑定结果
     *
     * @param resultCode 绑定结果
     * @param type 运营商
     * @param resultMsg 绑定结果信息
     */
    void onBandingResult(int resultCode, String type, String resultMsg);
}
