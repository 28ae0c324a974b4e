/*
 * Checks the Caller Info settings on drawer row 5. shown() reports the resource names of the three
 * switch backgrounds and the spinner's selected text. The test first reads the defaults, then
 * toggles switches and moves the spinner, checks the default SharedPreferences, and reopens the
 * app to see the choices restored.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import com.jaltetra.bit.mobile.number.tracker.AppDriver;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallerInfoFragmentTest {

	static String shown(MainActivity activity) {
		int[] ids = { R.id.On_Off, R.id.checkImageIncoming, R.id.checkImage_outgoing };
		String shown = "";
		for (int id : ids) {
			int res = shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
			shown += activity.getResources().getResourceEntryName(res) + " ";
		}
		// The selected item prints as the spinner's text, for example "Centre".
		return shown + ((Spinner) activity.findViewById(R.id.bannerPosition)).getSelectedItem();
	}

	@Test
	public void settingsShowTheirDefaultsAndAreKeptAcrossRestarts() {
		MainActivity activity = AppDriver.open();
		AppDriver.tapRow(activity, 5);
		assertEquals("on ok_active ok_active Centre", shown(activity));

		activity.findViewById(R.id.On_Off).performClick();
		activity.findViewById(R.id.checkImage_outgoing).performClick();
		((Spinner) activity.findViewById(R.id.bannerPosition)).setSelection(2);
		// Lets the spinner listener save banner_position before the preferences are read.
		AppDriver.idle();
		assertEquals("off ok_active ok_inactive Bottom", shown(activity));

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// The default passed is true, so a key that was never written makes this assertion fail.
		assertFalse(pref.getBoolean("isTopBanner", true));
		assertFalse(pref.getBoolean("outgoing", true));
		// The default passed is 1, so an unsaved position fails the assertion instead of passing.
		assertEquals(2, pref.getInt("banner_position", 1));

		MainActivity restarted = AppDriver.open();
		AppDriver.tapRow(restarted, 5);
		assertEquals("off ok_active ok_inactive Bottom", shown(restarted));
		restarted.findViewById(R.id.On_Off).performClick();
		restarted.findViewById(R.id.checkImageIncoming).performClick();
		assertEquals("on ok_inactive ok_inactive Bottom", shown(restarted));
		// pref was fetched from the first activity. It still shows the change made on the
		// restarted one, because both use the same default preferences.
		assertEquals(false, pref.getBoolean("incoming", true));
	}
}
