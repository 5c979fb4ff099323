/*
 * Crash-reporting adapter over Bugly's CrashReport: it sets the reported user id from a login
 * name, device id or OAID, and initCrashReport builds a strategy with channel, version and report
 * delay taken from SDK params and manifest metadata.
 */
package com.welvotia.sdk;

import android.util.Log;

import com.valnenex.game.sdk.DywCrash;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.DywAPI;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglySDK implements DywCrash {
	private String imei;

	@Override
	public boolean isSupportMethod(String methodName) {
		// Reports none of the optional methods as supported.
		return false;
	}

	@Override
	public void login(String userName) {
		CrashReport.setUserId(userName);
	}

	@Override
	public void logout() {
		CrashReport.setUserId(null);
	}

	@Override
	public void setDeviceID(String deviceId) {
		this.imei = deviceId;
		CrashReport.setUserId(deviceId);
	}

	@Override
	public void setOaid(String oaid) {
		if (oaid != null) {
			// An empty or placeholder OAID, including the joined string MSAIDPluginSDK.getDeviceID
			// builds before ids arrive, falls back to the stored device id; a null oaid leaves the
			// user id unchanged.
			if (!oaid.equals("") && !oaid.equals("_valnenex_") && !oaid.equals("null_valnenex_null"))
				CrashReport.setUserId(oaid);
			else
				CrashReport.setUserId(this.imei);
		}
	}

	@Override
	public void initCrashReport() {
		Log.i("valnenex", "bugly init sdk");
		String appID = DywSDK.getInstance().getSDKParams().getString("Bugly_AppID");
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(DywSDK.getInstance().getApplication());
		strategy.setAppChannel(DywSDK.getInstance().getCurrChannel() + "");
		String gameId = "";
		try {
			// If the metadata lookup throws, gameId stays empty, and the app version then ends in
			// a bare trailing underscore.
			gameId = DywHttpUtils.getIntFromMetaData(DywSDK.getInstance().getApplication(), "DYW_GAME_ID") + "";
		}catch (Exception e){
			e.printStackTrace();
		}
		strategy.setAppVersion(DywAPI.getInstance().getVersion() + "_"+gameId);
		strategy.setAppReportDelay(1000);
		CrashReport.initCrashReport(DywSDK.getInstance().getApplication(), appID, false, strategy);
		Log.i("valnenex", "bugly init sdk end"+appID);
	}

}
