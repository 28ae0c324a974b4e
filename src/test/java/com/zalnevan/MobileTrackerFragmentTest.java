/*
 * Tests number lookup on the start screen. find() types a number and clicks find. shown() returns
 * a TextView's text, or null when it is hidden. icon() returns the operator icon's drawable id
 * when the icon is visible, and otherwise its visibility constant. One int can therefore tell a
 * shown icon apart from INVISIBLE and from GONE.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetra.bit.mobile.number.tracker.AppDriver;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileTrackerFragmentTest {

	MainActivity activity;

	@Before
	public void open() {
		activity = AppDriver.open();
	}

	void find(String number) {
		((EditText) activity.findViewById(R.id.phoneno_edittext)).setText(number);
		activity.findViewById(R.id.find).performClick();
	}

	String shown(int id) {
		TextView view = (TextView) activity.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	int icon() {
		View icon = activity.findViewById(R.id.displayOperator);
		return icon.getVisibility() == View.VISIBLE
				? shadowOf(icon.getBackground()).getCreatedFromResId() : icon.getVisibility();
	}

	@Test
	public void knownNumberShowsCircleOperatorAndIcon() {
		find("9876543210");
		assertEquals("Circle : Punjab", shown(R.id.resultcircle));
		assertEquals("Operator : Airtel", shown(R.id.resultoperator));
		assertEquals(R.drawable.airtel, icon());
	}

	@Test
	public void spacedAndPrefixedNumbersUseTheSeriesOfTheirLastTenDigits() {
		// The last ten digits are 9820543210. Their series 9820 resolves to Vodafone, whatever the
		// spacing and the +91 prefix.
		find("+91 98205 43210");
		assertEquals("Operator : Vodafone", shown(R.id.resultoperator));
		assertEquals(R.drawable.vodafone, icon());
	}

	@Test
	public void operatorWithoutIconShowsBlankIcon() {
		find("9434012345");
		// An operator with no icon of its own still shows an icon: the blank drawable.
		assertEquals("Operator : BSNL CDMA", shown(R.id.resultoperator));
		assertEquals(R.drawable.blank, icon());
	}

	@Test
	public void unknownSeriesShowsNotFoundWithoutIcon() {
		// A known number is looked up first, to show that an unknown series replaces the earlier
		// answer.
		find("9876543210");
		find("1234567890");
		assertEquals(null, shown(R.id.resultcircle));
		// The operator line shows a bare "Not Found" without its label, the circle line is hidden,
		// and the icon is GONE.
		assertEquals("Not Found", shown(R.id.resultoperator));
		assertEquals(View.GONE, icon());
	}

	@Test
	public void shortNumberToastsAndHidesThePreviousAnswer() {
		// After a number shorter than ten digits, the earlier answer is hidden and the icon is
		// INVISIBLE, not GONE.
		find("9876543210");
		find("98765");
		assertEquals("phone number is lesser than 10 digit", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shown(R.id.resultcircle));
		assertEquals(null, shown(R.id.resultoperator));
		assertEquals(View.INVISIBLE, icon());
	}
}
