/*
 * Drives MainActivity through AppDriver: it opens the activity, taps drawer rows, and checks the
 * fragment in content_frame, the header title and the drawer icons. rowIcon rebuilds a drawer row
 * with a null convert view and reads the resource its icon came from, so it reflects the adapter's
 * current selection. Screens that read the call log or contacts get empty providers first.
 */
package com.jaltetra.bit.mobile.number.tracker;

import static com.jaltetra.bit.mobile.number.tracker.AppDriver.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.teltenia.TopBannerCallService;
import com.zalnevan.AboutUsFragment;
import com.zalnevan.CallLogsFragment;
import com.zalnevan.CallerInfoFragment;
import com.zalnevan.ContactFragment;
import com.zalnevan.ISDFragment;
import com.zalnevan.MobileTrackerFragment;
import com.zalnevan.STDFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;

	@Before
	public void open() {
		activity = AppDriver.open();
	}

	String title() {
		return ((TextView) activity.findViewById(R.id.title_head)).getText().toString();
	}

	int rowIcon(int position) {
		ListView drawer = (ListView) activity.findViewById(R.id.drawer_listView);
		ImageView icon = (ImageView) drawer.getAdapter().getView(position, null, drawer)
				.findViewById(R.id.icon);
		// getCreatedFromResId gives the resource id the drawable was loaded from, which is
		// compared with MenuItem's iconActive and iconInActive.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensOnMobileTrackerWithTheDrawerAndStartsTheCallService() {
		assertEquals("Mobile Tracker", title());
		// 10 rows: screen rows 0 to 6 and the rate, report and share rows 7 to 9.
		assertEquals(10, ((ListView) activity.findViewById(R.id.drawer_listView)).getCount());
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof MobileTrackerFragment);
		assertEquals(TopBannerCallService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// The asset.db file must exist in the app's database directory once the activity has
		// opened.
		assertTrue(activity.getDatabasePath("asset.db").exists());
	}

	/** Lets the drawer's slide finish: Robolectric draws no frames, so its scroll is run here. */
	static void settle(DrawerLayout drawer) {
		// One second of looper time covers the drawer's animation delay. computeScroll then moves
		// the drawer to its end position, and idle runs what that posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		AppDriver.idle();
	}

	@Test
	public void drawerButtonOpensAndClosesTheDrawer() {
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		activity.findViewById(R.id.drawerBtn).performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		activity.findViewById(R.id.drawerBtn).performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
	}

	@Test
	public void screenRowsSwapScreenAndTitleAndMarkTheirRow() {
		// Empty providers give the call log and contacts screens a cursor to read when their rows
		// are tapped.
		AppDriver.callLog();
		AppDriver.contacts();
		// Each entry is {position, screen class, title}. The order visits every screen row and
		// ends on position 0, so each tap moves the selection away from a different row.
		Object[][] rows = { { 1, CallLogsFragment.class, "Call Logs" },
				{ 2, STDFragment.class, "STD Codes" }, { 4, ISDFragment.class, "ISD Codes" },
				{ 5, CallerInfoFragment.class, "Call Info" }, { 6, AboutUsFragment.class, "About Us" },
				{ 3, ContactFragment.class, "Contacts" },
				{ 0, MobileTrackerFragment.class, "Mobile Tracker" } };
		for (Object[] row : rows) {
			int position = (Integer) row[0];
			assertEquals(row[1], tapRow(activity, position).getClass());
			assertEquals(row[2], title());
			MenuItem item = activity.listMenuItems.get(position);
			assertEquals(item.iconActive, rowIcon(position));
			// Row 5 serves as the inactive check for every tap except its own, where row 6 does.
			// After the final tap on row 0, row 5 shows calle_info_inactive.
			assertEquals(activity.listMenuItems.get(position == 5 ? 6 : 5).iconInActive,
					rowIcon(position == 5 ? 6 : 5));
		}
		assertEquals(R.drawable.calle_info_inactive, rowIcon(5));
	}

	@Test
	public void rateReportAndShareStartTheirIntentsAndKeepTheScreen() {
		String link = "market://details?id=" + activity.getPackageName();
		tapRow(activity, 7);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(link, rate.getDataString());

		tapRow(activity, 8);
		Intent report = shadowOf(activity).getNextStartedActivity();
		assertEquals("mailto:feedback@mail.example", report.getDataString());
		assertEquals("Mobile Number Tracker", report.getStringExtra(Intent.EXTRA_SUBJECT));

		tapRow(activity, 9);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Mobile Number Tracker " + link, share.getStringExtra(Intent.EXTRA_TEXT));

		// Rows 7 to 9 only start intents: the title stays, and row 0 keeps the mobile_tracker icon
		// it had at start.
		assertEquals("Mobile Tracker", title());
		assertEquals(R.drawable.mobile_tracker, rowIcon(0));
	}

	@Test
	public void aboutUsShowsTheDescription() {
		View screen = tapRow(activity, 6).getView();
		// The description is read as the first child of the screen's root layout.
		TextView text = (TextView) ((ViewGroup) screen).getChildAt(0);
		assertEquals(activity.getString(R.string.desc), text.getText().toString());
		assertTrue(text.getText().toString().startsWith("Mobile Number Tracker finds"));
	}

	@Test
	public void backLeavesTheApp() {
		// Back on the first screen finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
