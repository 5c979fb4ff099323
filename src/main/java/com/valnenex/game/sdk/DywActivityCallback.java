package com.valnenex.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity回调接口.
 */
public interface DywActivityCallback {

	/**
	 * onCreate方法回调.
	 *
	 * @param p_savedInstanceState Bundle对象
	 */
	void onCreate(Bundle p_savedInstanceState);

	/**
	 * onStart方法回调.
	 */
	void onStart();

	/**
	 * onResume方法回调.
	 */
	void onResume();

	/**
	 * onPause方法回调.
	 */
	void onPause();

	/**
	 * onStop方法回调.
	 */
	void onStop();

	/**
	 * onDestroy方法回调.
	 */
	void onDestroy();

	/**
	 * onRestart方法回调.
	 */
	void onRestart();

	/**
	 * onConfigurationChanged方法回调.
	 *
	 * @param p_newConfig Configuration对象
	 */
	void onConfigurationChanged(Configuration p_newConfig);

	/**
	 * onSaveInstanceState方法回调.
	 *
	 * @param p_outBundle Bundle对象
	 */
	void onSaveInstanceState(Bundle p_outBundle);

	/**
	 * onBackPressed方法回调.
	 */
	void onBackPressed();

	/**
	 * onActivityResult方法回调.
	 *
	 * @param p_requestCode 请求码
	 * @param p_resultCode  结果码
	 * @param p_data        Intent对象
	 */
	void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data);

	/**
	 * onNewIntent方法回调.
	 *
	 * @param p_intent Intent对象
	 */
	void onNewIntent(Intent p_intent);
}
