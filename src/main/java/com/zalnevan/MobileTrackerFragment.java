/*
 * Screen that looks up a typed mobile number in the offline database held by MainActivity and
 * shows circle, operator and operator icon. onViewCreated stores the root view and activity before
 * init binds widgets, since findViewById here reads the stored view. Each find click first hides
 * the previous result, then fills it in, shows "Not Found", or toasts when the input is too short.
 */
package com.zalnevan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garravel.TrackedInfo;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

public class MobileTrackerFragment extends Fragment implements View.OnClickListener {

	
	EditText phoneEditText;
	ImageButton  findBtn;

	MainActivity activity;

	TextView circleTextView;

	TextView operatorTextView;

	View view;

	ProgressDialog progressDialog;

	ImageView displayOperatorIcon;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mobile_track_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view = view;
		activity = (MainActivity) getActivity();
		init();
	}

	private View findViewById(int id) {
		return view.findViewById(id);
	}

	void init() {

		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("finding..");



		phoneEditText = (EditText) findViewById(R.id.phoneno_edittext);

		findBtn = (ImageButton) findViewById(R.id.find);
		findBtn.setOnClickListener(this);
		

		circleTextView = (TextView) findViewById(R.id.resultcircle);
		operatorTextView = (TextView) findViewById(R.id.resultoperator);
		displayOperatorIcon = (ImageView) findViewById(R.id.displayOperator);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

	
		case R.id.find:

			

			activity.cancelKeyBoard(phoneEditText);
			String phonNumber = phoneEditText.getText().toString().trim();

			circleTextView.setVisibility(View.INVISIBLE);
			operatorTextView.setVisibility(View.INVISIBLE);
			displayOperatorIcon.setVisibility(View.INVISIBLE);

			// The length counts inner spaces, unlike database.find: "9876 54321" passes here at 10
			// characters but has 9 without spaces, so find parses it whole, fails on the space,
			// and the screen shows "Not Found".
			if (phonNumber.length() >= 10) // number needs at least 10 digits
			{

				TrackedInfo track = activity.database.find(phonNumber);
				if (track != null) {

					circleTextView.setVisibility(View.VISIBLE);
					operatorTextView.setVisibility(View.VISIBLE);
					displayOperatorIcon.setVisibility(View.VISIBLE);

					circleTextView.setText("Circle : " + track.getStateName());
					operatorTextView.setText("Operator : " + track.getOperatorName()); // get the operator details from offline DB	

				try {
					// The icon value stored in the matched database row selects the drawable
					// through activity.iconList.
					int drawableResourceId = activity.iconList.getDrawable(track.getIconValue());
					displayOperatorIcon.setBackgroundResource(drawableResourceId); // get the image for the specific operator
				} catch (Exception e) {
					displayOperatorIcon.setBackgroundResource(R.drawable.blank); // assign blank image if the operator icon is not found
				}

				} else {
					// GONE collapses the icon's space, while the circle line stays invisible from
					// the reset above.
					displayOperatorIcon.setVisibility(View.GONE);
					operatorTextView.setVisibility(View.VISIBLE);
					operatorTextView.setText("Not Found");

				}

			} else {

				// Input of 0 to 9 characters, empty included, never reaches the database.
				Toast.makeText(activity, "phone number is lesser than 10 digit",
						Toast.LENGTH_SHORT).show();

			}

			break;

		}
	}

}
