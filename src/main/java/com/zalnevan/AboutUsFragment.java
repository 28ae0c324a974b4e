/*
 * Inflates aboutus_layout into the container without attaching it, so the fragment manager adds
 * the returned view; the fragment keeps no state and sets no listeners.
 */
package com.zalnevan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetra.bit.mobile.number.tracker.R;

/**
 * Shows the app's description (R.string.desc, set in aboutus_layout).
 */
public class AboutUsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aboutus_layout, container, false);
	}
}
