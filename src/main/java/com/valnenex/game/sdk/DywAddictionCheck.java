/*
 * Declares the plugin contract for type 9, with start, restart, pause and tip show or dismiss
 * calls.
 */
package com.valnenex.game.sdk;

import android.app.Activity;

public interface DywAddictionCheck extends DywPlugin {
    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_ADDICTIONCHECK;

    boolean start(Activity activity, long p_holidayStartTime, int p_uid);
    void restart(long p_holidayStartTime);
    void pause();
    void ageWarnTipsShow(Activity activity);
    void ageWarnTipsDismiss(Activity activity);
}
