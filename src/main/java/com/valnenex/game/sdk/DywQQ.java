/*
 * Declares the QQ plugin contract: register against an Activity, log in or bind with results
 * delivered to a listener, and a hook through which the host passes Activity results on.
 */
package com.valnenex.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.valnenex.mobile.DywCallBackListener;

public interface DywQQ extends DywPlugin{
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_QQ;

    boolean register(Activity context);

    void login(final Activity context, DywCallBackListener.OnLoginProcessListener listener);

    void bind(Activity context, DywBindListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
