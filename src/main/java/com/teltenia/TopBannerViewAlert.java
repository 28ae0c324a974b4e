/*
 * Builds and removes a caller banner drawn as a system overlay window. showTopCallerBanner
 * inflates a new banner and fills in the name and number. It fills operator, place and icon from a
 * database lookup on the number, then adds the banner to the window manager at the position chosen
 * in preferences. dismissTopCallerBanner removes it. The attached banner is tracked in
 * callbanner_layout, which is null whenever no banner is shown.
 */
package com.teltenia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravel.AssetDatabaseOpenHelper;
import com.garravel.TrackedInfo;
import com.jaltetra.bit.mobile.number.tracker.R;

public class TopBannerViewAlert {

	LayoutInflater inflate;
	Context context;
	View callbanner_layout;
	AssetDatabaseOpenHelper database;
	OperatorIcon iconList;
	String incommingNumber = null;
	TopBannerCallService service;
	boolean isSpeaker = false;

	public TopBannerViewAlert(Context con, TopBannerCallService ser) {
		context = con;
		service = ser;
		inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		database = new AssetDatabaseOpenHelper(context);
		iconList = new OperatorIcon(context);
	}

	View callerHeadLayout, missCallLayout;

	long count = 0;

	public void showTopCallerBanner(String InComingNumber, String name) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		incommingNumber = InComingNumber;
		// Any banner still attached is removed first, so at most one overlay exists at a time.
		if (callbanner_layout != null) {

			dismissTopCallerBanner();
		}

		callbanner_layout = inflate.inflate(R.layout.caller_screen_layout, null);

		TextView nameTextView = (TextView) callbanner_layout
				.findViewById(R.id.name);
		nameTextView.setText(name);

		TextView phoneTextView = (TextView) callbanner_layout
				.findViewById(R.id.phoneNumber);
		phoneTextView.setText(InComingNumber);

		TextView operatorTextView = (TextView) callbanner_layout
				.findViewById(R.id.operator);
		TextView placeTextView = (TextView) callbanner_layout
				.findViewById(R.id.place);
		ImageView imageView = (ImageView) callbanner_layout
				.findViewById(R.id.displayImage);
		ImageButton exitBtn = (ImageButton) callbanner_layout
				.findViewById(R.id.exit);

		exitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissTopCallerBanner();
			}
		});

		// A null result means no record for the number; operator and place then read Not Found and
		// the icon is blank.
		TrackedInfo info = database.find(InComingNumber);

		if (info != null) {
			operatorTextView.setText(info.getOperatorName());
			placeTextView.setText(info.getStateName());
			// An icon key missing from OperatorIcon throws on unboxing, and the catch falls back
			// to the blank drawable.
			try {

				int drawable = iconList.getDrawable(info.getIconValue());
				imageView.setBackgroundResource(drawable);
			} catch (Exception e) {

				imageView.setBackgroundResource(R.drawable.blank);
			}
		} else {
			operatorTextView.setText("Not Found");
			placeTextView.setText("Not Found");
			imageView.setBackgroundResource(R.drawable.blank);
		}

		// The system-error overlay type puts the banner above other windows, including the lock
		// screen. Not focusable leaves key input with the app below, and not touch modal lets
		// touches outside the banner pass through. The height is then narrowed to wrap the
		// content.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSPARENT);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSLUCENT;

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// 0 places the banner at the top, 1 (the default) in the center and 2 at the bottom; any
		// other value keeps the default gravity of the params.
		int position = pref.getInt("banner_position", 1);

		switch (position) {
		case 0:
			params.gravity = Gravity.TOP;
			break;
		case 1:
			params.gravity = Gravity.CENTER;
			break;
		case 2:
			params.gravity = Gravity.BOTTOM;
			break;
		}

		wm.addView(callbanner_layout, params);

	}

	public void dismissTopCallerBanner() {

		// The null check and the reset below make repeated dismissals harmless, as when idle
		// follows an answered call that already removed the banner.
		if (callbanner_layout != null) {

			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);

			wm.removeView(callbanner_layout);
			callbanner_layout = null;
		}

	}

}
