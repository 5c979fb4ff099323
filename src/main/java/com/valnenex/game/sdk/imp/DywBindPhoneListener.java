/*
 * Callback that delivers one integer result; no codes are defined here.
 */
package com.valnenex.game.sdk.imp;

public interface DywBindPhoneListener {
    void result(int result);
}
