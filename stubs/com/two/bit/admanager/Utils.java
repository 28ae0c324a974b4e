/*
 * Stand-in for the ad manager library's helpers: each starts the plain Android intent.
 */
package com.two.bit.admanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

	static String marketLink(String packageName) {
		return "market://details?id=" + packageName;
	}

	public static void openMarketLink(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink(packageName)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void rateThisApp(Context context) {
		openMarketLink(context, context.getPackageName());
	}

	public static void feedback(Context context, String appName, String email) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		context.startActivity(intent);
	}

	public static void share(Context context, String appName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, appName + " " + marketLink(context.getPackageName()));
		context.startActivity(intent);
	}
}
