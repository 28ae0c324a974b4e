/*
 * Tests the Call Logs and Contacts lists, which share the listview id. The tests store entries
 * through AppDriver, open the list from the drawer and read each row. row() builds each row
 * straight from the adapter and joins its fields with pipes. A hidden text field shows as "-", a
 * hidden type icon also as "-", and icons as their drawable ids. Contacts rows hide the date and
 * the call type, and an unknown series gives Not Found and the blank icon.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltetra.bit.mobile.number.tracker.AppDriver;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Call Logs (drawer row 1) and Contacts (drawer row 3). */
@RunWith(RobolectricTestRunner.class)
public class NumberListsTest {

	MainActivity activity;

	@Before
	public void open() {
		activity = AppDriver.open();
	}

	/** A row as a user reads it: name, number, date, type icon, operator, circle, operator icon. */
	String row(int position) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Passing null as the recycled view makes the adapter build a fresh row, so nothing
		// carries over from another position.
		View row = list.getAdapter().getView(position, null, list);
		ImageView type = (ImageView) row.findViewById(R.id.type_of_call);
		return text(row, R.id.name) + "|" + text(row, R.id.number) + "|" + text(row, R.id.date)
				+ "|" + (type.getVisibility() == View.VISIBLE
						? shadowOf(type.getDrawable()).getCreatedFromResId() : "-")
				+ "|" + text(row, R.id.network) + "|" + text(row, R.id.place) + "|"
				+ shadowOf(row.findViewById(R.id.displayimagee).getBackground()).getCreatedFromResId();
	}

	static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		// A hidden field shows as "-", as the date does in contact rows.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	int count() {
		return ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount();
	}

	@Test
	public void callLogListsEachCallWithItsTypeOperatorAndCircle() {
		// Each entry gives name, number, date in milliseconds and call type. A null name and an
		// empty name both show as Unknown.
		AppDriver.callLog(
				new Object[] { "Asha", "9876543210", 1700000000000L, CallLog.Calls.INCOMING_TYPE },
				new Object[] { null, "1234567890", 1690000000000L, CallLog.Calls.OUTGOING_TYPE },
				new Object[] { "", "+919434012345", 1680000000000L, CallLog.Calls.MISSED_TYPE });
		AppDriver.tapRow(activity, 1);
		assertEquals(3, count());
		assertEquals("Asha|9876543210|" + date(1700000000000L) + "|" + R.drawable.incoming_call
				+ "|Airtel|Punjab|" + R.drawable.airtel, row(0));
		assertEquals("Unknown|1234567890|" + date(1690000000000L) + "|" + R.drawable.outgoing_call
				+ "|Not Found|Not Found|" + R.drawable.blank, row(1));
		// The series is found even with the +91 prefix, but the row shows the number exactly as it
		// was stored.
		assertEquals("Unknown|+919434012345|" + date(1680000000000L) + "|" + R.drawable.missed_call
				+ "|BSNL CDMA|West Bengal|" + R.drawable.blank, row(2));
	}

	static String date(long millis) {
		// The expected date is formatted in the test's own time zone, so the check does not depend
		// on where the test runs.
		return android.text.format.DateFormat.format("dd MMM yyyy, hh:mm a", millis).toString();
	}

	@Test
	public void contactsListEachNumberWithItsOperatorAndCircle() {
		AppDriver.contacts(new Object[] { 1, "Asha", "9876543210" },
				new Object[] { 2, "Ravi", "+91 98205 43210" }, new Object[] { 3, "Zed", "1234567890" });
		AppDriver.tapRow(activity, 3);
		assertEquals(3, count());
		assertEquals("Asha|9876543210|-|-|Airtel|Punjab|" + R.drawable.airtel, row(0));
		// The number keeps its spaces and prefix in the row, while the operator lookup uses its
		// digits.
		assertEquals("Ravi|+91 98205 43210|-|-|Vodafone|Mumbai|" + R.drawable.vodafone, row(1));
		assertEquals("Zed|1234567890|-|-|Not Found|Not Found|" + R.drawable.blank, row(2));
	}

	@Test
	public void emptyLogAndContactsShowEmptyLists() {
		// Called with no entries, so both the call log and the contacts start empty.
		AppDriver.callLog();
		AppDriver.contacts();
		AppDriver.tapRow(activity, 1);
		assertEquals(0, count());
		AppDriver.tapRow(activity, 3);
		assertEquals(0, count());
	}
}
