/*
 * Stand-in for the ad manager library's R: the ids its callers name, equal to the app's, as a
 * library's R is when the app is built.
 */
package com.two.bit.admanager;

public final class R {

	public static final class drawable {
		public static final int common_plus_signin_btn_icon_light_normal = com.jaltetra.bit.mobile.number.tracker.R.drawable.common_plus_signin_btn_icon_light_normal;
		public static final int common_plus_signin_btn_icon_light_pressed = com.jaltetra.bit.mobile.number.tracker.R.drawable.common_plus_signin_btn_icon_light_pressed;
	}

	public static final class id {
		public static final int d_image = com.jaltetra.bit.mobile.number.tracker.R.id.d_image;
		public static final int d_text = com.jaltetra.bit.mobile.number.tracker.R.id.d_text;
	}

	public static final class layout {
		public static final int dialog_inflate = com.jaltetra.bit.mobile.number.tracker.R.layout.dialog_inflate;
	}
}
