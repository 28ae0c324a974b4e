/*
 * Once its view exists, queries the call log provider on the main thread for cached name, number,
 * date and type, newest first. Each row becomes a NumberListAdapter.Row and the list goes to the
 * layout's ListView. Operator and circle are looked up later, by NumberListAdapter, as rows are
 * drawn.
 */
package com.zalnevan;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import java.util.ArrayList;

/**
 * Lists the phone's call log, newest first, with each number's operator and circle.
 */
public class CallLogsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.call_logs_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cast requires the host to be MainActivity, which NumberListAdapter needs for its
		// database.
		MainActivity activity = (MainActivity) getActivity();

		ArrayList<NumberListAdapter.Row> rows = new ArrayList<NumberListAdapter.Row>();
		Cursor cursor = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
						CallLog.Calls.DATE, CallLog.Calls.TYPE }, null, null,
				CallLog.Calls.DATE + " DESC");
		// The cursor starts before the first row, so an empty log skips the loop and leaves an
		// empty list.
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
			long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
			int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
			// A null or empty cached name shows as "Unknown". The date follows the "dd MMM yyyy,
			// hh:mm a" pattern, so a call at 14:05 shows its time as 02:05 PM. Incoming and
			// outgoing types get their own icons, and every other type value gets the missed icon.
			rows.add(new NumberListAdapter.Row(
					name == null || name.isEmpty() ? "Unknown" : name,
					cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)),
					DateFormat.format("dd MMM yyyy, hh:mm a", date).toString(),
					type == CallLog.Calls.INCOMING_TYPE ? R.drawable.incoming_call
							: type == CallLog.Calls.OUTGOING_TYPE ? R.drawable.outgoing_call
									: R.drawable.missed_call));
		}
		cursor.close();

		((ListView) view.findViewById(R.id.listview))
				.setAdapter(new NumberListAdapter(activity, rows));
	}
}
