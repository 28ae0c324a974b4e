/*
 * Binds three toggle buttons and a position spinner to the default SharedPreferences keys above.
 * Each tap flips one stored boolean and then redraws all three buttons from the stored values.
 * Each spinner choice stores its index. The screen keeps nothing beyond the preferences, so what
 * it shows is what is saved.
 */
package com.zalnevan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.jaltetra.bit.mobile.number.tracker.R;

/**
 * Caller banner settings, kept in the default SharedPreferences that TopBannerCallService,
 * TopBannerViewAlert and OutGoingCall read: "isTopBanner", "incoming" and "outgoing" (default
 * true) and "banner_position" (0 top, 1 centre, 2 bottom; default 1).
 */
public class CallerInfoFragment extends Fragment implements View.OnClickListener {

	SharedPreferences pref;

	ImageButton onOff;

	ImageButton incoming;

	ImageButton outgoing;

	Spinner bannerPosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.call_info_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());

		onOff = (ImageButton) view.findViewById(R.id.On_Off);
		incoming = (ImageButton) view.findViewById(R.id.checkImageIncoming);
		outgoing = (ImageButton) view.findViewById(R.id.checkImage_outgoing);
		onOff.setOnClickListener(this);
		incoming.setOnClickListener(this);
		outgoing.setOnClickListener(this);
		// Draws the buttons before any tap so they match the stored values, which count as on
		// while unset.
		showSwitches();

		bannerPosition = (Spinner) view.findViewById(R.id.bannerPosition);
		bannerPosition.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_textview, new String[] { "Top", "Centre", "Bottom" }));
		// The index is stored as is, so the order Top, Centre, Bottom must stay aligned with the
		// 0, 1, 2 meaning that the banner code reads.
		bannerPosition.setSelection(pref.getInt("banner_position", 1));
		bannerPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				pref.edit().putInt("banner_position", position).apply();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	void showSwitches() {
		onOff.setBackgroundResource(pref.getBoolean("isTopBanner", true) ? R.drawable.on
				: R.drawable.off);
		incoming.setBackgroundResource(pref.getBoolean("incoming", true) ? R.drawable.ok_active
				: R.drawable.ok_inactive);
		outgoing.setBackgroundResource(pref.getBoolean("outgoing", true) ? R.drawable.ok_active
				: R.drawable.ok_inactive);
	}

	@Override
	public void onClick(View v) {
		String key;
		// Any id other than the first two falls to "outgoing", so a new button needs its own case.
		switch (v.getId()) {
		case R.id.On_Off:
			key = "isTopBanner";
			break;
		case R.id.checkImageIncoming:
			key = "incoming";
			break;
		default:
			key = "outgoing";
			break;
		}
		// The default true matches showSwitches, so the first tap on an unset key stores false.
		// For example, "incoming" goes from unset, shown on, to false, shown off.
		pref.edit().putBoolean(key, !pref.getBoolean(key, true)).apply();
		showSwitches();
	}
}
