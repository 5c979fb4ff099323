package com.valnenex.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application回调接口.
 *
 */
public interface DywApplicationListener {

	/**
	 * Application:attachBaseContext(Context base)回调.
	 *
	 * @param p_base Context 对象
	 */
	void onProxyAttachBaseContext(Context p_base);

	/**
	 * Application:onConfigurationChanged(Configuration newConfig)回调.
	 *
	 * @param p_newConfig Configuration 对象
	 */
	void onProxyConfigurationChanged(Configuration p_newConfig);

	/**
	 * Application:onCreate()回调.
	 */
	void onProxyCreate();
}
