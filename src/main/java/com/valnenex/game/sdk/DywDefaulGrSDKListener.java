/*
 * Implements every DywSDKListener callback with an empty body, so a caller can subclass it and
 * override only the results it handles.
 */
package com.valnenex.game.sdk;

import com.valnenex.game.sdk.verify.DywToken;

public class DywDefaulGrSDKListener implements DywSDKListener {
    @Override
    public void onResult(int resultCode, String msg) {
    }

    @Override
    public void onLoginResult(String resultMsg) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onAuthResult(DywToken yqdToken) {
    }

    @Override
    public void onPayResult(DywPayResult payResult) {
    }

    @Override
    public void onInitResult(DywInitResult initResult) {

    }
}
