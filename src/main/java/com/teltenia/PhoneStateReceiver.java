/*
 * Starts TopBannerCallService with call type 0 on any broadcast received, which only makes sure
 * the service and its call-state listener are running.
 */
package com.teltenia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneStateReceiver extends BroadcastReceiver {

	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent in = new Intent(context, TopBannerCallService.class);

		in.putExtra("calltype", 0);
		context.startService(in);

	}

}
