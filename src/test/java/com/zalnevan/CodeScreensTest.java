/*
 * Tests the STD and ISD code screens. find() types into the shared autocomplete field and clicks
 * the screen's own find button. shown() returns a TextView's text, or null when it is not visible.
 * background() returns the drawable id the view's background was created from. suggests() scans
 * the autocomplete adapter. Each screen has a find-by-name mode (firstBtn) and a find-by-code mode
 * (secondBtn). The tests check that switching mode clears the input, hides old results, swaps the
 * button drawables and the suggestions, and that unmatched input shows Not Found.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jaltetra.bit.mobile.number.tracker.AppDriver;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** STD Codes (drawer row 2) and ISD Codes (drawer row 4). */
@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest {

	MainActivity activity;

	@Before
	public void open() {
		activity = AppDriver.open();
	}

	AutoCompleteTextView input() {
		return (AutoCompleteTextView) activity.findViewById(R.id.phoneno_edittext);
	}

	void find(String text, int findButton) {
		input().setText(text);
		activity.findViewById(findButton).performClick();
	}

	String shown(int id) {
		TextView view = (TextView) activity.findViewById(id);
		// INVISIBLE and GONE both give null, so these tests cannot tell the two apart.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	int background(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	boolean suggests(String item) {
		ListAdapter adapter = input().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// An item matches only when the adapter holds an equal String.
			if (item.equals(adapter.getItem(i))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void stdFindsCodeByCityAndCityByCode() {
		AppDriver.tapRow(activity, 2);
		assertTrue(suggests("AGRA"));
		find("AGRA", R.id.findstd);
		assertEquals("City : AGRA", shown(R.id.resultCity));
		assertEquals("STD Code : 562", shown(R.id.resultCode));

		// Switching to code mode clears the typed text and hides the previous result.
		activity.findViewById(R.id.secondBtn).performClick();
		assertEquals("", input().getText().toString());
		assertEquals(null, shown(R.id.resultCode));
		assertEquals("Find by STD CODE", shown(R.id.findBy));
		assertEquals(R.drawable.fbc_inactive, background(R.id.firstBtn));
		assertEquals(R.drawable.fbs_active, background(R.id.secondBtn));
		assertTrue(suggests("562"));
		find("562", R.id.findstd);
		assertEquals("City : AGRA", shown(R.id.resultCity));
		assertEquals("STD Code : 562", shown(R.id.resultCode));

		// The code "0" matches no city, so the city line reads Not Found.
		find("0", R.id.findstd);
		assertEquals("City : Not Found", shown(R.id.resultCity));
		activity.findViewById(R.id.firstBtn).performClick();
		// Back in city mode, the first button uses fbc rather than fbc_inactive.
		assertEquals(R.drawable.fbc, background(R.id.firstBtn));
		find("NOWHERE", R.id.findstd);
		assertEquals("STD Code : Not Found", shown(R.id.resultCode));
	}

	@Test
	public void isdFindsCodeByCountryAndCountryByCode() {
		AppDriver.tapRow(activity, 4);
		assertTrue(suggests("INDIA"));
		find("INDIA", R.id.findisd);
		assertEquals("Country : INDIA", shown(R.id.resultCountry));
		assertEquals("ISD Code : 91", shown(R.id.resultCode));
		// An unknown country name leaves the code line at Not Found.
		find("ATLANTIS", R.id.findisd);
		assertEquals("ISD Code : Not Found", shown(R.id.resultCode));

		activity.findViewById(R.id.secondBtn).performClick();
		assertEquals("", input().getText().toString());
		assertEquals(null, shown(R.id.resultCountry));
		assertEquals("Find by ISD CODE", shown(R.id.findBy));
		assertEquals(R.drawable.fbcountry_inactive, background(R.id.firstBtn));
		assertEquals(R.drawable.fbi_active, background(R.id.secondBtn));
		assertTrue(suggests("91"));
		find("91", R.id.findisd);
		assertEquals("Country : INDIA", shown(R.id.resultCountry));
		assertEquals("ISD Code : 91", shown(R.id.resultCode));
		find("0", R.id.findisd);
		assertEquals("Country : Not Found", shown(R.id.resultCountry));

		activity.findViewById(R.id.firstBtn).performClick();
		assertEquals(R.drawable.fbcountry_active, background(R.id.firstBtn));
		// Returning to country mode brings back country names as the suggestions.
		assertTrue(suggests("INDIA"));
	}
}
