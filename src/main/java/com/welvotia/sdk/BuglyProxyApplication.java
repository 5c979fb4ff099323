/*
 * Application lifecycle listener for the crash plugin: attach and configuration events are only
 * logged, and onProxyCreate initializes ValneNexCrash and then starts its crash reporting.
 */
package com.welvotia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.valnenex.game.sdk.DywApplicationListener;
import com.valnenex.game.sdk.plugin.ValneNexCrash;

public class BuglyProxyApplication implements DywApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Context base) {
		Log.i("valnenex", "plugin--bugly--onAttachBaseContext");
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		Log.i("valnenex", "plugin--bugly--onConfigurationChanged");
	}

	@Override
	public void onProxyCreate() {
		Log.i("valnenex", "plugin--bugly--onCreate");
		// init on the shared instance runs before initCrashReport.
		ValneNexCrash.getInstance().init();
		ValneNexCrash.getInstance().initCrashReport();
	}

}
