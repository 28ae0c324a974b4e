/*
 * Starts LookupServer on a free port and points the online lookup at it through the
 * "mobilelocation.url" system property. Only then does it open the activity. The lookup helper
 * records what MobileLocationListener hears for each number. After each test, the server is
 * stopped and the property cleared.
 */
package com.garravel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jaltetra.bit.mobile.number.tracker.AppDriver;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.sun.net.httpserver.HttpServer;

import numberlookup.LookupServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online lookup through MainActivity's MobileLocation, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class MobileLocationTest {

	HttpServer server;
	MainActivity activity;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		server = LookupServer.start(0);
		System.setProperty("mobilelocation.url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?number=");
		activity = AppDriver.open();
	}

	@After
	public void stop() {
		server.stop(0);
		System.clearProperty("mobilelocation.url");
	}

	/** What the listener hears, in order. */
	String lookup(String number) throws InterruptedException {
		final StringBuilder heard = new StringBuilder();
		activity.mobileTracker.getLocation(number, new MobileLocation.MobileLocationListener() {
			public void onStart() {
				heard.append("start ");
			}

			public void onCompleteTracking(String circle, String operator) {
				heard.append(circle + "/" + operator);
			}

			public void fail() {
				heard.append("fail");
			}
		});
		// Polls while only "start " has been heard: up to 500 rounds of a 10 ms sleep and a looper
		// idle. A listener that never answers therefore yields "start " after about 5 s.
		for (int i = 0; i < 500 && heard.toString().equals("start "); i++) {
			Thread.sleep(10);
			AppDriver.idle();
		}
		return heard.toString();
	}

	@Test
	public void knownSeriesReportsCircleAndOperator() throws Exception {
		assertEquals("start Punjab/AT", lookup("9876543210"));
	}

	@Test
	public void unknownSeriesStoppedServiceAndNoConnectionFail() throws Exception {
		assertEquals("start fail", lookup("1234567890"));
		// A stopped server and then a null active network must each end in fail rather than a
		// result.
		server.stop(0);
		assertEquals("start fail", lookup("9876543210"));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals("start fail", lookup("9876543210"));
	}
}
