/*
 * Base for channel SDK adapters: the public *SDK methods log and then forward to abstract hooks
 * that subclasses implement. State moves through an ordered enum, and isInited and isLogined
 * compare ordinals, so later states count as earlier ones too. loginSDK registers a token callback
 * that routes to getTokenSuccess; if the SDK is not yet initialized, it sets loginAfterInit and
 * runs initSDK, which calls loginSDK again after init(). A single progress dialog is kept in a
 * field so that repeated show calls do not stack.
 */
package com.welvotia.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.valnenex.game.sdk.DywAddNewCallBack;
import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKParams;
import com.valnenex.game.sdk.DywSDKTools;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.mobile.custom.DywProgressDialog;

public abstract  class BaseSDK {
	/**
	 * Set when login is requested before init; initSDK clears it and calls loginSDK once.
	 */
	private boolean loginAfterInit;

	public enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	protected SDKState state = SDKState.StateDefault;
	private DywProgressDialog loadingActivity = null;

	protected abstract void getParams(DywSDKParams params);

	protected abstract void init();

	protected abstract void login();

	protected abstract void logout();

	protected abstract void exit();

	protected abstract void getTokenSuccess();

	protected abstract void submitExtraData(DywUserExtraData extraData);

	protected abstract void cash(DywCashParams payParams, DywConnectSDK.CheckDywCashListener checkDywCashListener);

	private void parseSDKParams(DywSDKParams params) {
		Log.i("valnenex", "f get params");
		getParams(params);
	}

	public void initSDK(DywSDKParams params) {
		parseSDKParams(params);
		Log.i("valnenex", "f init sdk");
		init();
		// The flag is cleared before loginSDK runs because loginSDK sets it again whenever state
		// is still below StateInited.
		if (loginAfterInit) {
			loginAfterInit = false;
			loginSDK();
		}
	}

	public void loginSDK() {
		Log.i("valnenex", "f login sdk");

		DywSDK.getInstance().setTokenCallBack(new DywAddNewCallBack.GetTokenData() {

			@Override
			public void onGetTokenData() {
				Log.i("valnenex", "f gettoken success");
				getTokenSuccess();
			}
		});

		// The base class never moves state to StateInited, so subclasses must do so in init or its
		// callbacks for this branch to be skipped.
		if (!isInited()) {
			loginAfterInit = true;
			initSDK(DywSDK.getInstance().getSDKParams());
		} else {
			// Without a network the login request is dropped and state stays unchanged.
			if (DywSDKTools.isNetworkAvailable(DywSDK.getInstance().getContext())) {
				state = SDKState.StateLogin;
				login();
			}
		}
	}

	public void logoutSDK() {
		Log.i("valnenex", "f logout sdk");
		logout();
	}

	public void exitSDK() {
		Log.i("valnenex", "f exit sdk");
		exit();
	}

	public void submitExtraDataSDK(DywUserExtraData extraData) {
		Log.i("valnenex", "f submitExtraData sdk");
		submitExtraData(extraData);
	}

	protected void cashSDK(DywCashParams payParams, DywConnectSDK.CheckDywCashListener checkDywCashListener) {
		Log.i("valnenex", "f cash sdk");
		cash(payParams , checkDywCashListener);
	}

	private boolean isInited() {
		// StateInited, StateLogin and StateLogined all count as initialized, but StateIniting does
		// not.
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	/**
	 * 是否已经登陆
	 *
	 * @return
	 */
	public boolean isLogined() {
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}


	/**
	 * 显示loading框
	 * @param activity
	 * @param dialogMessage
	 */
	protected void showProgressDialog(final Activity activity, final String dialogMessage) {
		if (loadingActivity == null) {
			// A dialog is created only if none exists, so a second call with another message keeps
			// the first dialog and its text.
			loadingActivity = new DywProgressDialog(activity, android.R.style.Theme_Dialog, dialogMessage);
			loadingActivity.setCancelable(false);
			loadingActivity.setCanceledOnTouchOutside(false);
			loadingActivity.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});
			loadingActivity.show();
		}
	}


	/**
	 * 隐藏loading框
	 * @param activity
	 */
	protected void hideProgressDialog(final Activity activity) {
		if (loadingActivity != null) {
			loadingActivity.dismiss();
			// Clearing the field lets the next showProgressDialog create a fresh dialog.
			loadingActivity = null;
		}
	}
}
