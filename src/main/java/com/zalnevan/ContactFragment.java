/*
 * In onViewCreated, queries the contacts phone table for display name and number, sorted by name
 * ascending, on the main thread. It builds one Row per phone entry, with no date and no call type,
 * and hands the list to NumberListAdapter, which adds operator and circle. A contact with several
 * numbers gives several rows.
 */
package com.zalnevan;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import java.util.ArrayList;

/**
 * Lists every phone number of the phone's contacts, by name, with its operator and circle.
 */
public class ContactFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.contact_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MainActivity activity = (MainActivity) getActivity();

		ArrayList<NumberListAdapter.Row> rows = new ArrayList<NumberListAdapter.Row>();
		Cursor cursor = activity.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
		// An empty table yields an empty list. The name is passed as read, so a contact row with a
		// null name shows a blank name.
		while (cursor.moveToNext()) {
			// A null date and a typeIcon of 0 make NumberListAdapter hide the date and call-type
			// views.
			rows.add(new NumberListAdapter.Row(
					cursor.getString(cursor.getColumnIndex(
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)),
					cursor.getString(cursor.getColumnIndex(
							ContactsContract.CommonDataKinds.Phone.NUMBER)), null, 0));
		}
		cursor.close();

		((ListView) view.findViewById(R.id.listview))
				.setAdapter(new NumberListAdapter(activity, rows));
	}
}
