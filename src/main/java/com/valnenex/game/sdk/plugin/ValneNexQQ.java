/*
 * Singleton that forwards registration, login, bind and activity-result calls to a plugin loaded
 * by init. onActivityResult passes the host Activity's results straight to the plugin. With no
 * plugin, that call, login and bind are dropped, and no listener is called.
 */
package com.valnenex.game.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.valnenex.game.sdk.DywBindListener;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywQQ;
import com.valnenex.mobile.DywCallBackListener;

public class ValneNexQQ {

    private DywQQ qqPlugin;
    private static ValneNexQQ instance;

    private ValneNexQQ() {

    }

    public void init() {
        // This type is loaded without an Activity; register returns false when it is missing.
        qqPlugin = (DywQQ) DywPluginFactory.getInstance().initPluginWithoutActivity(DywQQ.PLUGIN_TYPE);
    }

    public static ValneNexQQ getInstance() {
        if (instance == null) {
            instance = new ValneNexQQ();
        }
        return instance;
    }

    public boolean register(Activity activity) {
        return qqPlugin == null ? false : qqPlugin.register(activity);
    }

    public void login(final Activity activity, final DywCallBackListener.OnLoginProcessListener onLoginProcessListener) {
        if (qqPlugin != null) {
            // Nothing tells the listener when the plugin is missing, so a caller waiting on it
            // gets no reply.
            qqPlugin.login(activity, onLoginProcessListener);
        }
    }

    public void bind(final Activity activity, final DywBindListener dywBindListener) {
        if (qqPlugin != null) {
            qqPlugin.bind(activity, dywBindListener);
        }
    }

    /**
     * The request code, result code and Intent are passed through unchanged, with no filtering
     * here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(qqPlugin != null){
            qqPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
