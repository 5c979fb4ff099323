/*
 * Contract for the plugin that ValneNexWechat loads under PLUGIN_TYPE_WECHAT; each method receives
 * the Activity at call time, not at load time.
 */
package com.valnenex.game.sdk;

import android.app.Activity;

import com.valnenex.mobile.DywCallBackListener;

public interface DywWechat extends DywPlugin {
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_WECHAT;

    boolean register(Activity activity);

    void login(Activity activity, DywCallBackListener.OnLoginProcessListener onLoginProcessListener, boolean isForce);

    void bind(Activity activity, DywBindListener dywBindListener, boolean isForce);
}
