/*
 * Singleton that forwards register, login and bind calls to a plugin loaded by init. It passes the
 * caller's Activity and the isForce flag through unchanged. register returns false when no plugin
 * loaded, which gives callers a way to check availability before login or bind.
 */
package com.valnenex.game.sdk.plugin;

import android.app.Activity;

import com.valnenex.game.sdk.DywBindListener;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywWechat;
import com.valnenex.mobile.DywCallBackListener;

public class ValneNexWechat {

    private DywWechat wechatPlugin;
    private static ValneNexWechat instance;

    private ValneNexWechat() {

    }

    public void init() {
        // Loaded without an Activity, using PLUGIN_TYPE; when it fails, login and bind are
        // silently dropped.
        wechatPlugin = (DywWechat) DywPluginFactory.getInstance().initPluginWithoutActivity(DywWechat.PLUGIN_TYPE);
    }

    public static ValneNexWechat getInstance() {
        if (instance == null) {
            instance = new ValneNexWechat();
        }
        return instance;
    }

    public boolean register(Activity activity) {
        return wechatPlugin == null ? false : wechatPlugin.register(activity);
    }

    /**
     * This wrapper neither reads nor changes isForce; its meaning is left to the plugin.
     */
    public void login(final Activity activity, final DywCallBackListener.OnLoginProcessListener onLoginProcessListener, boolean isForce) {
        if (wechatPlugin != null) {
            wechatPlugin.login(activity, onLoginProcessListener, isForce);
        }
    }

    public void bind(final Activity activity, final DywBindListener dywBindListener, boolean isForce) {
        if (wechatPlugin != null) {
            wechatPlugin.bind(activity, dywBindListener, isForce);
        }
    }
}
