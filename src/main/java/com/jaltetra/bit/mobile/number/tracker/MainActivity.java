/*
 * Hosts the app's single screen: a drawer menu whose ten entries either swap a fragment into the
 * content frame or launch rating, feedback and sharing helpers. onCreate works in order: it starts
 * ads, creates helper objects exposed through public fields, starts TopBannerCallService, builds
 * the menu and finally shows MobileTrackerFragment. Full-page ads are reloaded on some menu taps,
 * and the back key is handed to the ad manager.
 */
package com.jaltetra.bit.mobile.number.tracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltenia.OperatorIcon;
import com.teltenia.TopBannerCallService;
import com.zalnevan.AboutUsFragment;
import com.zalnevan.CallLogsFragment;
import com.zalnevan.CallerInfoFragment;
import com.zalnevan.ContactFragment;
import com.zalnevan.ISDFragment;
import com.zalnevan.MobileTrackerFragment;
import com.zalnevan.STDFragment;
import com.garravel.AssetDatabaseOpenHelper;
import com.garravel.ConnectionDetector;
import com.garravel.MobileLocation;
import com.garravel.ServiceHandler;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {

	ListView menuListView;
	TextView titleHead;
	/**
	 * iconList, database and mobileTracker are public so code holding this activity can reach
	 * them; they stay null until onCreate builds them.
	 */
	public OperatorIcon iconList;
	MenuAdapter adapter;
	public AssetDatabaseOpenHelper database;
	ArrayList<MenuItem> listMenuItems;
	DrawerLayout drawerLayout;
	ImageButton menuBtn;
	public MobileLocation mobileTracker;
	ServiceHandler serviceHandler;
	ConnectionDetector internet;
	Admanager admanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_layout);

		String bannerId = getResources().getString(R.string.banner_id);
		String fullPageId = getResources().getString(R.string.fullpage_id);

		admanager = ((AdApplication) getApplication()).getAdmanager();
		// The request code is set before loadAds is called, so the first load already sees it.
		admanager.setRequestCode(Admanager.AdmanagerRequest.RequestActivity);
		admanager.loadAds(this, null, bannerId, fullPageId);
		iconList = new OperatorIcon(this);
		database = new AssetDatabaseOpenHelper(this);
		internet = new ConnectionDetector(this);
		serviceHandler = new ServiceHandler(this);
		mobileTracker = new MobileLocation(this);
		startService(new Intent(this, TopBannerCallService.class));
		// Must run before MenuAdapter is created below, which would otherwise receive a null list.
		createListMenuItem();
		titleHead = (TextView) findViewById(R.id.title_head);
		menuBtn = (ImageButton) findViewById(R.id.drawerBtn);
		menuListView = (ListView) findViewById(R.id.drawer_listView);
		adapter = new MenuAdapter(this, listMenuItems);
		menuListView.setAdapter(adapter);
		

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				} else {
					drawerLayout.openDrawer(Gravity.LEFT);
				}
			}
		});

		
		
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			    // The drawer closes on every tap, including the last three entries that open no
			    // fragment.
			    adapter.notifyDataSetChanged();
				drawerLayout.closeDrawer(Gravity.LEFT);
				// Positions follow the order in createListMenuItem, so reordering that list
				// without changing these cases sends taps to the wrong screen. Only positions 0 to
				// 6 change the highlighted entry and the title.
				switch (position) {
				case 0:
					adapter.seleted = position;
					changeFragment(new MobileTrackerFragment());
					titleHead.setText("Mobile Tracker");
					break;
				case 1:
					adapter.seleted = position;
					changeFragment(new CallLogsFragment());
					titleHead.setText("Call Logs");
					break;
				case 2:
					adapter.seleted = position;
					changeFragment(new STDFragment());
					titleHead.setText("STD Codes");
					break;
				case 3:
					adapter.seleted = position;
					changeFragment(new ContactFragment());
					titleHead.setText("Contacts");
					break;
				case 4:
					adapter.seleted = position;
					changeFragment(new ISDFragment());
					titleHead.setText("ISD Codes");
					break;
				case 5:
					adapter.seleted = position;
					changeFragment(new CallerInfoFragment());
					titleHead.setText("Call Info");
					break;
				case 6:
					adapter.seleted = position;
					changeFragment(new AboutUsFragment());
					titleHead.setText("About Us");
					break;
				case 7:
					Utils.rateThisApp(MainActivity.this);
					break;
				case 8:
					Utils.feedback(MainActivity.this,
							getResources().getString(R.string.app_name),
							"feedback@mail.example");
					break;
				case 9:
					Utils.share(MainActivity.this, getResources()
							.getString(R.string.app_name));
					break;
				default:
					break;
				}

				// Even positions 0, 2, 4, 6 and 8 reload the full-page ad, passing null for the
				// banner id. For example, tapping STD Codes (2) reloads it and Call Logs (1) does
				// not.
				if (position % 2 == 0) {

					admanager.loadAds(
							MainActivity.this,
							null,
							null,
							getResources().getString(R.string.fullpage_id));
				}
			}
		});


		// Shows the tracker screen at start-up, matching menu position 0.
		changeFragment(new MobileTrackerFragment());
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces whatever is in content_frame without addToBackStack, so replaced fragments are not
	 * kept on the back stack.
	 */
	public void changeFragment(Fragment f) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, f);
		ft.commit();
	}


	/**
	 * Builds the ten drawer entries, each with an active and an inactive icon; their order defines
	 * the positions handled in the click listener.
	 */
	public void createListMenuItem() {
		listMenuItems = new ArrayList<MenuItem>();
		listMenuItems.add(new MenuItem("Mobile Tracker",
				R.drawable.mobile_tracker, R.drawable.mobile_tracker_inactive));
		listMenuItems.add(new MenuItem("Call Logs", R.drawable.call_log,
				R.drawable.call_log_inactive));
		listMenuItems.add(new MenuItem("STD Codes", R.drawable.std_codes,
				R.drawable.std_codes_inactive));
		listMenuItems.add(new MenuItem("Contacts", R.drawable.contacts,
				R.drawable.contacts_inactive));
		listMenuItems.add(new MenuItem("ISD Codes", R.drawable.isd_codes,
				R.drawable.isd_codes_inactive));
		listMenuItems.add(new MenuItem("Caller Info", R.drawable.caller_info,
				R.drawable.calle_info_inactive));
		listMenuItems.add(new MenuItem("About Us", R.drawable.about_us,
				R.drawable.about_us_inactive));
		listMenuItems.add(new MenuItem("Rate This App", R.drawable.rate_us,
				R.drawable.rate_us_inactive));
		listMenuItems.add(new MenuItem("Report a Problem", R.drawable.report,
				R.drawable.report_inactive));
		listMenuItems.add(new MenuItem("Share This App", R.drawable.share,
				R.drawable.share_inactive));
	}
	
	/**
	 * Hides the soft keyboard for the given field's window; the 0 flag sets no extra hide options.
	 */
	public void cancelKeyBoard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Back presses go only to the ad manager; super isn't called, so the activity closes on back
	 * only if that call closes it.
	 */
	@Override
	public void onBackPressed() {
		admanager.onBackPressedAds(this);
	}
}
