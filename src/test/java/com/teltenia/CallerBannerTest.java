/*
 * Tests the caller banner from start to finish. Each test opens the app with two contacts stored
 * and may set Caller Info switches and a banner position first. It then sends the phone's
 * broadcasts and call-state changes. broadcast() plays the system's part: it starts
 * TopBannerCallService with whatever intent a receiver asked for, and keeps one service instance
 * across calls. banners() reads the windows from the window manager shadow and keeps those of type
 * TYPE_SYSTEM_ERROR. banner() turns the single such window into a pipe-separated string of its
 * fields.
 */
package com.teltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaltetra.bit.mobile.number.tracker.AppDriver;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallerBannerTest {

	Application app = RuntimeEnvironment.getApplication();
	MainActivity activity;
	TopBannerCallService service;

	@Before
	public void openApp() {
		activity = AppDriver.open();
		// Clears any service started while the app opened, so getNextStartedService later sees
		// only services that a broadcast asked for.
		shadowOf(app).clearStartedServices();
		// Asha is stored with a leading 0, but the incoming number +919876543210 still finds her
		// name, because numbers match on their trailing digits.
		AppDriver.contacts(new Object[] { 1, "Asha", "09876543210" },
				new Object[] { 2, "Ravi", "9820543210" });
	}

	/** Sets Caller Info as a user would: taps the named switches, picks a position. */
	void callerInfo(int position, int... switches) {
		// Drawer row 5 is the Caller Info screen. Each listed switch is clicked once, and each
		// click toggles that switch.
		AppDriver.tapRow(activity, 5);
		for (int id : switches) {
			activity.findViewById(id).performClick();
		}
		((Spinner) activity.findViewById(R.id.bannerPosition)).setSelection(position);
		// Lets the spinner's selection listener run, so the new position is saved before the next
		// call is placed.
		AppDriver.idle();
	}

	/** The phone broadcasts; the service a receiver asks for starts, as the system starts it. */
	void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		AppDriver.idle();
		// This is null when no receiver asked for a service, for example when the banner is
		// switched off; in that case nothing starts.
		Intent start = shadowOf(app).getNextStartedService();
		if (start != null) {
			// The service is built once per test. Later commands reach the same instance, which
			// still holds the banner it is showing.
			if (service == null) {
				service = Robolectric.buildService(TopBannerCallService.class, start).create().get();
			}
			// buildService().create() does not deliver a start command, so onStartCommand is
			// called by hand with the started intent, flags 0 and start id 1.
			service.onStartCommand(start, 0, 1);
		}
	}

	void ring(String number) {
		// The broadcast comes first, so the service is already running when the ringing state and
		// its number are reported.
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		callState(TelephonyManager.CALL_STATE_RINGING, number);
	}

	void dial(String number) {
		broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
				.putExtra(Intent.EXTRA_PHONE_NUMBER, number));
	}

	void callState(int state, String number) {
		// The TelephonyManager shadow passes the new state and number on to any registered
		// call-state listeners.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(state, number);
		AppDriver.idle();
	}

	/** The windows over the screen, less the activity's own. */
	List<View> banners() {
		ShadowWindowManagerImpl wm = Shadow
				.extract(app.getSystemService(Context.WINDOW_SERVICE));
		List<View> banners = new ArrayList<View>();
		for (View view : wm.getViews()) {
			// Keeping only windows of this type leaves out the activity's own window.
			if (((WindowManager.LayoutParams) view.getLayoutParams()).type
					== WindowManager.LayoutParams.TYPE_SYSTEM_ERROR) {
				banners.add(view);
			}
		}
		return banners;
	}

	/** The one banner shown: name, number, operator, place, icon, position. */
	String banner() {
		// Requiring exactly one window also catches a banner that was added twice.
		assertEquals(1, banners().size());
		View banner = banners().get(0);
		int gravity = ((WindowManager.LayoutParams) banner.getLayoutParams()).gravity;
		// Positions map to gravities as follows: 0 gives top, 1 gives centre and 2 gives bottom.
		// For example, callerInfo(2) produces "bottom".
		return text(banner, R.id.name) + "|" + text(banner, R.id.phoneNumber) + "|"
				+ text(banner, R.id.operator) + "|" + text(banner, R.id.place) + "|"
				+ app.getResources().getResourceEntryName(shadowOf(
						banner.findViewById(R.id.displayImage).getBackground()).getCreatedFromResId())
				+ "|" + (gravity == Gravity.TOP ? "top" : gravity == Gravity.CENTER ? "centre"
						: gravity == Gravity.BOTTOM ? "bottom" : "?");
	}

	static String text(View banner, int id) {
		return ((TextView) banner.findViewById(id)).getText().toString();
	}

	@Test
	public void ringingShowsTheCallersBannerAndAnsweringRemovesIt() {
		ring("+919876543210");
		// The banner shows "centre" because callerInfo was not called, so the position is the
		// default.
		assertEquals("Asha|+919876543210|Airtel|Punjab|airtel|centre", banner());
		callState(TelephonyManager.CALL_STATE_OFFHOOK, "+919876543210");
		assertTrue(banners().isEmpty());
	}

	@Test
	public void dialledNumberShowsItsBannerUntilTheCallEnds() {
		dial("9820543210");
		assertEquals("Ravi|9820543210|Vodafone|Mumbai|vodafone|centre", banner());
		// For a dialled call, going off-hook keeps the banner; only the idle state removes it.
		callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		assertEquals(1, banners().size());
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		assertTrue(banners().isEmpty());
	}

	@Test
	public void unknownCallerAtTheChosenPositionGoesOnHangUpOrExit() {
		callerInfo(0);
		ring("1234567890");
		// A number with no contact and an unknown series shows placeholder text and the blank
		// icon.
		assertEquals("Unknown Person|1234567890|Not Found|Not Found|blank|top", banner());
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		assertTrue(banners().isEmpty());

		callerInfo(2);
		ring("9434012345");
		assertEquals("Unknown Person|9434012345|BSNL CDMA|West Bengal|blank|bottom", banner());
		// The exit button removes the banner without any change in call state.
		banners().get(0).findViewById(R.id.exit).performClick();
		assertTrue(banners().isEmpty());
	}

	@Test
	public void bannerOffShowsNoBannerForAnyCall() {
		// Clicking On_Off turns the banner off, so neither a ring nor a dial shows a banner.
		callerInfo(1, R.id.On_Off);
		ring("9876543210");
		assertTrue(banners().isEmpty());
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		dial("9876543210");
		// While the banner is off, dialling asks for no service at all.
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(banners().isEmpty());
	}

	@Test
	public void incomingOffKeepsOnlyTheOutgoingBanner() {
		callerInfo(1, R.id.checkImageIncoming);
		ring("9876543210");
		assertTrue(banners().isEmpty());
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		dial("9876543210");
		assertEquals("Asha|9876543210|Airtel|Punjab|airtel|centre", banner());
	}

	@Test
	public void outgoingOffKeepsOnlyTheIncomingBanner() {
		callerInfo(1, R.id.checkImage_outgoing);
		dial("9876543210");
		assertTrue(banners().isEmpty());
		ring("9876543210");
		assertEquals("Asha|9876543210|Airtel|Punjab|airtel|centre", banner());
	}

	@Test
	public void numbersMatchOnTheirTrailingDigits() {
		// Separators and the +91 prefix are ignored. "100" matches 9876543100 as its trailing
		// digits, while "private" has no digits and matches nothing.
		assertTrue(TopBannerCallService.isPhoneNumberMatched("+91 98765-43210", "9876543210"));
		assertTrue(TopBannerCallService.isPhoneNumberMatched("9876543100", "100"));
		assertFalse(TopBannerCallService.isPhoneNumberMatched("9876543210", "9876543211"));
		assertFalse(TopBannerCallService.isPhoneNumberMatched("private", "9876543210"));
		assertEquals("Asha", TopBannerCallService.getCallerName(app, "9876543210"));
	}
}
