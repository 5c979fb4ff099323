/*
 * Saves the battery level from one broadcast to shared preferences, then unregisters itself, so
 * each registration handles a single delivery.
 */
package com.valnenex.sdk.net.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnenex.mobile.utils.ImageUtils;

public class DywBatteryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ImageUtils.setSharePreferences(context, "valnenex_phone_battery", intent.getIntExtra("level", 0));
		context.unregisterReceiver(this);
	}
}
