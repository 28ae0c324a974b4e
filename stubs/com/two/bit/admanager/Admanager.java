/*
 * Stand-in for the ad manager library: it serves no ads, and Back simply leaves the activity.
 */
package com.two.bit.admanager;

import android.app.Activity;
import android.view.ViewGroup;

public class Admanager {

	public enum AdmanagerRequest {
		RequestActivity
	}

	AdmanagerRequest requestCode;

	public void setRequestCode(AdmanagerRequest requestCode) {
		this.requestCode = requestCode;
	}

	/** Serves no ads. */
	public void loadAds(Activity activity, ViewGroup bannerContainer, String bannerId,
			String fullPageId) {
	}

	public void onBackPressedAds(Activity activity) {
		activity.finish();
	}
}
