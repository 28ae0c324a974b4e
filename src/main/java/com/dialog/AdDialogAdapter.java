/*
 * Fills a list view with one row per app record. Each row shows the app's icon, loaded by Picasso
 * from its URL, and the app's name. Tapping a row passes that record's package name to
 * Utils.openMarketLink. The list given to the constructor is kept by reference, so rows reflect
 * whatever it holds when they are drawn.
 */
package com.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.two.bit.admanager.R;
import com.two.bit.admanager.Utils;

import java.util.ArrayList;

public class AdDialogAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	ArrayList<AdDialogAppDetails> applist;
	private Context context;

	public AdDialogAdapter(Context context, ArrayList<AdDialogAppDetails> applist1) {
		// Caches the LayoutInflater for quicker reuse
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is stored as is, so later changes to it change getCount and the rows
		// that getView builds.
		this.applist = applist1;
		this.context = context;
	}

	public int getCount() {

		// Returns the length of the array
		return applist.size();
	}

	public Object getItem(int position) {
		// Returns the position itself
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Return a long representing the row Id
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		// Inflate the row
		row = inflater.inflate(R.layout.dialog_inflate, null);
		ImageView icon_image = (ImageView) row.findViewById(R.id.d_image);
		TextView app_name = (TextView) row.findViewById(R.id.d_text);
		final String imageUrl = applist.get(position).getAppIconURL();
		// Final so that the click listener below can capture the package name of this position.
		final String packageName = applist.get(position).getPackageName() ;
		String appName = applist.get(position).getAppName();

		Picasso.with(context).load(imageUrl).into(icon_image);
		
		app_name.setText(appName);
		
		row.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Utils.openMarketLink(context, packageName);
			}
		});

		return row;
	}

}
