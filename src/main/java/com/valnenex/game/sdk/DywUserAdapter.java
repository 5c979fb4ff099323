/*
 * Gives every DywUser method a do-nothing body, so a plugin subclass overrides only the methods it
 * supports.
 */
package com.valnenex.game.sdk;

/**
 * A user plugin that does nothing; plugins override what they support.
 */
public abstract class DywUserAdapter implements DywUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports every method as unsupported until a subclass overrides this.
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String data) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void submitExtraData(DywUserExtraData data) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void reportRegister(int adCount) {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public boolean showAccountCenter() {
        // Returns false, meaning no account center is shown by default.
        return false;
    }

    @Override
    public void queryAntiAddiction() {
    }
}
