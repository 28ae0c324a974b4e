/*
 * Handles a broadcast that carries an outgoing phone number by starting TopBannerCallService with
 * call type 1 and that number, but only while the outgoing and banner preferences are both on.
 */
package com.teltenia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class OutGoingCall extends BroadcastReceiver {

	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Both preferences default to true, so the banner is shown until the user turns either one
		// off.
		boolean isOutGoing = pref.getBoolean("outgoing", true);
		boolean isOn = pref.getBoolean("isTopBanner", true);

		if (isOutGoing && isOn) {

			Intent in = new Intent(context, TopBannerCallService.class);

			in.putExtra("calltype", 1);
			String phoneNumber = intent
					.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

			in.putExtra("number", phoneNumber);
			context.startService(in);

		}
	}

}
