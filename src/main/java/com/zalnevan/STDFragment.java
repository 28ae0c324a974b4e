/*
 * Lets the user find an STD code by city or a city by STD code in MainActivity's offline database.
 * Two toggle buttons set the mode flag isCityWise, swap the autocomplete suggestions between the
 * city and code lists loaded once in init, and clear the input and results. The find button then
 * runs the lookup for the current mode and shows both the typed value and the answer.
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

public class STDFragment extends Fragment implements View.OnClickListener {

	MainActivity activity;

	AutoCompleteTextView autoCompleteTextView;

	View view;

	TextView txt;

	ImageButton firstBtn;

	ImageButton secondBtn;

	TextView findBy;

	/**
	 * True for city-to-code lookups; the screen starts in this mode, matching the city list init
	 * puts in the adapter.
	 */
	boolean isCityWise = true;

	/**
	 * Both lists are read once from the stdcodes table in init and reused on every mode switch.
	 */
	ArrayList<String> STDCities;

	ArrayList<String> STDcodes;

	ImageButton find;

	TextView resultCity;

	TextView resultCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.std_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// view and activity must be set before init, which reads both through findViewById and
		// activity.database.
		this.view = view;
		activity = (MainActivity) getActivity();
		init();
	}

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

		find = (ImageButton) findViewById(R.id.findstd);
		find.setOnClickListener(this);

		autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.phoneno_edittext);

		resultCity = (TextView) findViewById(R.id.resultCity);

		resultCode = (TextView) findViewById(R.id.resultCode);

		STDCities = activity.database.getSTDCityList(); // get the std city list
														// from location offline
														// database.

		STDcodes = activity.database.getSTDCodes(); // get the std codes from
													// offline DB.

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				R.layout.spinner_textview, STDCities);
		autoCompleteTextView.setAdapter(adapter);

		resultCity.setVisibility(View.INVISIBLE);
		resultCode.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.firstBtn:
			txt.setText("City: ");
			findBy.setText("Find by City");
			firstBtn.setBackgroundResource(R.drawable.fbc);
			secondBtn.setBackgroundResource(R.drawable.fbs_inactive);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					R.layout.spinner_textview, STDCities);
			autoCompleteTextView.setAdapter(adapter);
			resultCity.setVisibility(View.INVISIBLE);
			resultCode.setVisibility(View.INVISIBLE);
			// Without clearing, text typed before the switch would be looked up in the other mode,
			// e.g. a city name searched as a code.
			autoCompleteTextView.setText("");

			isCityWise = true;
			break;

		case R.id.secondBtn:
			txt.setText("STD Code: ");
			findBy.setText("Find by STD CODE");
			firstBtn.setBackgroundResource(R.drawable.fbc_inactive);
			secondBtn.setBackgroundResource(R.drawable.fbs_active);
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(activity,
					R.layout.spinner_textview, STDcodes);
			autoCompleteTextView.setAdapter(adapter1);

			resultCity.setVisibility(View.INVISIBLE);
			resultCode.setVisibility(View.INVISIBLE);
			autoCompleteTextView.setText("");

			isCityWise = false;

			break;
		case R.id.findstd:

			activity.cancelKeyBoard(autoCompleteTextView);

			resultCity.setVisibility(View.INVISIBLE);
			resultCode.setVisibility(View.INVISIBLE);

			if (isCityWise) // if city wise selected
			{

				
				// findStdCode returns "Not Found" on a miss instead of null, so a miss still
				// passes the check below and shows "STD Code : Not Found" next to the typed city.
				String codeName = activity.database
						.findStdCode(autoCompleteTextView.getText().toString()
								.trim());
				
				System.out.println("codeName = " + codeName);
				if (codeName != null) {
				    // if codeName is not null show it in app
					resultCity.setVisibility(View.VISIBLE);
					resultCode.setVisibility(View.VISIBLE);
					resultCity.setText("City : "
							+ autoCompleteTextView.getText());
					resultCode.setText("STD Code : " + codeName);
				}

			} else {
				

				// In code mode the trimmed text is matched exactly against stdcode, and the result
				// is column 0 of the first match or "Not Found".
				String city = activity.database.findStdCity(autoCompleteTextView
						.getText().toString().trim() ); // get the std city name
				System.out.println("city = " + city);
				if (city != null) // if city found 
				{
					resultCity.setVisibility(View.VISIBLE); // display the result to the users
					resultCode.setVisibility(View.VISIBLE);
					resultCity.setText("City : " + city);
					// The code line shows the typed text untrimmed, while the query used the
					// trimmed text.
					resultCode.setText("STD Code : " + autoCompleteTextView.getText());
				}

			}

			break;
		}

	}

}
