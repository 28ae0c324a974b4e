/*
 * Stand-in for the ad manager library's application class: it only hands out one Admanager,
 * which serves no ads.
 */
package com.two.bit.admanager;

import android.app.Application;

public class AdApplication extends Application {

	Admanager admanager = new Admanager();

	public Admanager getAdmanager() {
		return admanager;
	}
}
