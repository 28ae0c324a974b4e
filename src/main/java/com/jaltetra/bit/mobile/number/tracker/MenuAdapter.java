/*
 * Backs the drawer ListView with a shared MenuItem list. Row views are recycled, and each getView
 * call sets the row's name and icon again. seleted is read only inside getView, so a new value
 * shows once the list asks for its rows again.
 */
package com.jaltetra.bit.mobile.number.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Drawer rows: each MenuItem's name with its active icon on the row of the shown screen
 * (seleted), its inactive icon elsewhere.
 */
public class MenuAdapter extends BaseAdapter {

	LayoutInflater inflater;
	ArrayList<MenuItem> menuItems;
	/**
	 * Starts at 0, so the first row shows its active icon until another position is set.
	 */
	int seleted = 0;

	public MenuAdapter(Context context, ArrayList<MenuItem> menuItems) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.menuItems = menuItems;
	}

	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		return menuItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row is reused as it is and only a null one is inflated. attachToRoot is false
		// because the ListView adds the row itself.
		if (row == null) {
			row = inflater.inflate(R.layout.menu_listview_item, parent, false);
		}
		MenuItem item = menuItems.get(position);
		((TextView) row.findViewById(R.id.categoryOption)).setText(item.name);
		((ImageView) row.findViewById(R.id.icon)).setImageResource(
				position == seleted ? item.iconActive : item.iconInActive);
		return row;
	}
}
