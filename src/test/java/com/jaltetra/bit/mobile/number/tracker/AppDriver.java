/*
 * Test helper. open builds MainActivity through its full lifecycle and drains the main looper.
 * tapRow clicks a drawer row as a user would and returns the fragment then in content_frame.
 * callLog and contacts register a provider whose query ignores projection, selection and order,
 * and returns the given rows in the given order. Rows must be supplied before opening a screen
 * that queries them.
 */
package com.jaltetra.bit.mobile.number.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/** Drives the app as a user would: opens it, taps drawer rows, and supplies the phone's rows. */
public class AppDriver {

	public static MainActivity open() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps drawer row {@code position} and returns the screen shown then. */
	public static Fragment tapRow(MainActivity activity, int position) {
		ListView drawer = (ListView) activity.findViewById(R.id.drawer_listView);
		View row = drawer.getAdapter().getView(position, null, drawer);
		// performItemClick goes through the drawer's item click listener, and idle then runs work
		// posted to the looper, such as a committed fragment transaction, before the fragment is
		// read.
		drawer.performItemClick(row, position, position);
		idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The phone's call log: rows of {name, number, date, type}. */
	public static void callLog(Object[]... rows) {
		supply(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.CACHED_NAME,
				CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE }, rows);
	}

	/** The phone's contacts: rows of {id, name, number}. */
	public static void contacts(Object[]... rows) {
		supply(Phone.CONTENT_URI, new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER },
				rows);
	}

	static void supply(Uri uri, final String[] columns, final Object[][] rows) {
		// Registration is by authority, so any URI under that authority gets these rows.
		ShadowContentResolver.registerProviderInternal(uri.getAuthority(), new ContentProvider() {
			@Override
			public Cursor query(Uri u, String[] projection, String selection, String[] args,
					String sortOrder) {
				// The cursor uses the columns given here, not the projection, and selection and
				// sortOrder are ignored. Rows must therefore already be in the order the screen
				// expects, for example newest first for the call log.
				MatrixCursor cursor = new MatrixCursor(columns);
				for (Object[] row : rows) {
					cursor.addRow(row);
				}
				return cursor;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri u) {
				return null;
			}

			@Override
			public Uri insert(Uri u, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri u, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri u, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}
}
