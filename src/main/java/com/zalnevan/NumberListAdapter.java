/*
 * Binds a list of Row values to recycled callmaine_logs_layout views. For each row drawn, it
 * queries MainActivity's database with the number string as stored, and it does this on every
 * getView call, so lookups repeat as rows scroll back into view. The operator icon comes from
 * MainActivity's iconList by the row's icon value, with a blank drawable as the fallback.
 */
package com.zalnevan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravel.TrackedInfo;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import java.util.ArrayList;

/**
 * Rows of callmaine_logs_layout for the call log and the contacts: name, number, the call's date
 * and type icon where there is a call, and the operator, circle and operator icon that
 * MainActivity's offline database gives for the number.
 */
public class NumberListAdapter extends BaseAdapter {

	/** One listed number; date is null and typeIcon 0 for a contact. */
	public static class Row {
		String name, number, date;
		int typeIcon;

		public Row(String name, String number, String date, int typeIcon) {
			this.name = name;
			this.number = number;
			this.date = date;
			this.typeIcon = typeIcon;
		}
	}

	MainActivity activity;
	ArrayList<Row> rows;

	public NumberListAdapter(MainActivity activity, ArrayList<Row> rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view keeps its old content, so every field below, visibility included, is set
		// on each call. Otherwise a contact row could keep a reused call row's date.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.callmaine_logs_layout, parent,
					false);
		}
		Row row = rows.get(position);
		((TextView) view.findViewById(R.id.name)).setText(row.name);
		((TextView) view.findViewById(R.id.number)).setText(row.number);
		TextView date = (TextView) view.findViewById(R.id.date);
		date.setVisibility(row.date == null ? View.GONE : View.VISIBLE);
		date.setText(row.date);
		ImageView type = (ImageView) view.findViewById(R.id.type_of_call);
		type.setVisibility(row.typeIcon == 0 ? View.GONE : View.VISIBLE);
		type.setImageResource(row.typeIcon);

		TextView operator = (TextView) view.findViewById(R.id.network);
		TextView place = (TextView) view.findViewById(R.id.place);
		ImageView icon = (ImageView) view.findViewById(R.id.displayimagee);
		// The number is passed unformatted, for example "+91 7000 123456"; a null result means no
		// series matched.
		TrackedInfo track = activity.database.find(row.number);
		if (track != null) {
			operator.setText(track.getOperatorName());
			place.setText(track.getStateName());
			// Any exception while resolving the icon value falls back to the blank drawable.
			try {
				icon.setBackgroundResource(activity.iconList.getDrawable(track.getIconValue()));
			} catch (Exception e) {
				icon.setBackgroundResource(R.drawable.blank);
			}
		} else {
			// With no match, both texts show "Not Found" and the icon is reset to blank, which
			// overwrites a recycled row's old values.
			operator.setText("Not Found");
			place.setText("Not Found");
			icon.setBackgroundResource(R.drawable.blank);
		}
		return view;
	}
}
