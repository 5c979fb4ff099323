package com.valnenex.game.sdk.plugin;

import android.app.Activity;

import com.valnenex.game.sdk.DywBindListener;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywWechat;
import com.valnenex.mobile.DywCallBackListener;

public class ValneNexWechat {

    private DywWechat WechatPlugin;
    private static ValneNexWechat instance;

    private ValneNexWechat() {

    }

    public void init() {
        // Loaded without an Activity, using PLUGIN_TYPE 11; when it fails, login and bind are
        // silently dropped.
        WechatPlugin = (DywWechat) DywPluginFactory.getInstance().initPluginWithoutActivity(DywWechat.PLUGIN_TYPE);
    }

    public static ValneNexWechat getInstance() {
        if (instance == null) {
            instance = new ValneNexWechat();
        }
        return instance;
    }

    public boolean register(Activity activity) {
        return WechatPlugin == null ? false : WechatPlugin.register(activity);
    }

    /**
     * isForce is passed through unchanged; with no plugin loaded, the listener is never called.
     */
    public void login(final Activity activity, final DywCallBackListener.OnLoginProcessListener onLoginProcessListener, boolean isForce) {
        if (WechatPlugin != null) {
            WechatPlugin.login(activity, onLoginProcessListener, isForce);
        }
    }

    public void bind(final Activity activity, final DywBindListener dywBindListener, boolean isForce) {
        if (WechatPlugin != null) {
            WechatPlugin.bind(activity, dywBindListener, isForce);
        }
    }
}
