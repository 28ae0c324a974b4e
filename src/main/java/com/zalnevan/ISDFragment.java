/*
 * Switches an AutoCompleteTextView between two suggestion lists, country names and ISD codes, both
 * read from MainActivity's database in init. It answers a lookup in the direction chosen.
 * isCountryWise records the mode. firstBtn and secondBtn each swap the adapter, labels and button
 * images, clear the input and hide the results. The find button looks up the trimmed input and
 * shows both result lines only when the database returns a match. onViewCreated must store the
 * view before init runs, since the local findViewById reads it.
 */
package com.zalnevan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import java.util.ArrayList;

/**
 * Finds an ISD code by country or a country by ISD code; firstBtn and secondBtn switch between
 * the two modes.
 */
public class ISDFragment extends Fragment implements View.OnClickListener {

	MainActivity activity;

	AutoCompleteTextView autoCompleteTextView;

	View view;

	TextView txt;

	ImageButton firstBtn;

	ImageButton secondBtn;

	TextView findBy;

	/**
	 * True means the input is a country and the answer a code; it starts true to match the
	 * country adapter set in init.
	 */
	boolean isCountryWise = true;

	ArrayList<String> ISDCountries;

	ArrayList<String> ISDcodes;

	ImageButton find;

	TextView resultCountry;

	TextView resultCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.isd_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view = view;
		activity = (MainActivity) getActivity();
		init();
	}

	/**
	 * Searches only this fragment's layout, not the activity's.
	 */
	private View findViewById(int id) {
		return view.findViewById(id);
	}

	void init() {
		firstBtn = (ImageButton) findViewById(R.id.firstBtn);
		secondBtn = (ImageButton) findViewById(R.id.secondBtn);
		secondBtn.setOnClickListener(this);
		firstBtn.setOnClickListener(this);
		findBy = (TextView) findViewById(R.id.findBy);
		txt = (TextView) findViewById(R.id.text);

		find = (ImageButton) findViewById(R.id.findisd);
		find.setOnClickListener(this);

		autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.phoneno_edittext);

		resultCountry = (TextView) findViewById(R.id.resultCountry);

		resultCode = (TextView) findViewById(R.id.resultCode);

		// Both lists are loaded once and reused by every mode switch, so they are not refreshed
		// while the screen stays open.
		ISDCountries = activity.database.getISDCountryList();

		ISDcodes = activity.database.getISDCodes();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				R.layout.spinner_textview, ISDCountries);
		autoCompleteTextView.setAdapter(adapter);

		resultCountry.setVisibility(View.INVISIBLE);
		resultCode.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.firstBtn:
			txt.setText("Country: ");
			findBy.setText("Find by Country");
			firstBtn.setBackgroundResource(R.drawable.fbcountry_active);
			secondBtn.setBackgroundResource(R.drawable.fbi_inactive);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					R.layout.spinner_textview, ISDCountries);
			autoCompleteTextView.setAdapter(adapter);
			resultCountry.setVisibility(View.INVISIBLE);
			resultCode.setVisibility(View.INVISIBLE);
			// Clearing the input keeps text typed for one mode from being looked up in the other.
			autoCompleteTextView.setText("");

			isCountryWise = true;
			break;

		case R.id.secondBtn:
			txt.setText("ISD Code: ");
			findBy.setText("Find by ISD CODE");
			firstBtn.setBackgroundResource(R.drawable.fbcountry_inactive);
			secondBtn.setBackgroundResource(R.drawable.fbi_active);
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(activity,
					R.layout.spinner_textview, ISDcodes);
			autoCompleteTextView.setAdapter(adapter1);

			resultCountry.setVisibility(View.INVISIBLE);
			resultCode.setVisibility(View.INVISIBLE);
			autoCompleteTextView.setText("");

			isCountryWise = false;

			break;
		case R.id.findisd:

			// The keyboard is closed and old results hidden first, so a failed lookup leaves both
			// lines hidden instead of showing the previous answer.
			activity.cancelKeyBoard(autoCompleteTextView);

			resultCountry.setVisibility(View.INVISIBLE);
			resultCode.setVisibility(View.INVISIBLE);

			if (isCountryWise) {

				// The trimmed text is looked up, but the untrimmed text is echoed in the result
				// line. An input with a trailing space is therefore searched without it and shown
				// with it.
				String code = activity.database.findISDCode(autoCompleteTextView
						.getText().toString().trim());
				// A null code means no match: both lines stay hidden and no message is shown.
				if (code != null) {
					resultCountry.setVisibility(View.VISIBLE);
					resultCode.setVisibility(View.VISIBLE);
					resultCountry.setText("Country : " + autoCompleteTextView.getText());
					resultCode.setText("ISD Code : " + code);
				}

			} else {

				// The reverse direction: the typed code is looked up, the country comes back, and
				// the same null rule applies.
				String country = activity.database.findISDCountry(autoCompleteTextView
						.getText().toString().trim());
				if (country != null) {
					resultCountry.setVisibility(View.VISIBLE);
					resultCode.setVisibility(View.VISIBLE);
					resultCountry.setText("Country : " + country);
					resultCode.setText("ISD Code : " + autoCompleteTextView.getText());
				}

			}

			break;
		}

	}

}
