/*
 * Runs as a started service that shows and removes a caller banner around phone calls. onCreate
 * builds a TopBannerViewAlert and registers a call-state listener. That listener handles incoming
 * calls by itself: it shows the banner on ringing and removes it on answer or idle. Outgoing calls
 * arrive through onStartCommand with call type 1, which shows the banner at once. Caller names
 * come from getCallerName, which matches numbers on their shared trailing digits.
 */
package com.teltenia;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class TopBannerCallService extends Service {

	Context context;

	boolean isCallWaiting = false;
	public int oldmode;

	String number = "";

	/** flag set once onCreate has run */
	boolean isServiceStartedFirst = false;
	static boolean isMediaRegistar = false;

	ComponentName componentName;
	public TopBannerViewAlert bannerView;

	MyPhoneStateListener phoneListener;
	public boolean isRinging = false;
	public boolean isCallRinging = false;
	/** Receiving call number */
	String phonenumber = "";
	// Banner settings read from the preferences
	boolean isOutgoing, isOn, isIncoming;
	boolean isPhoneRingingMode = true;

	/**
	 * Call type from the latest start intent: 1 for outgoing, 0 otherwise.
	 */
	int value = 0;

	private class MyPhoneStateListener extends PhoneStateListener {
		public void onCallStateChanged(int state, String incomingNumber) {

			// Preferences are read again on every state change, so switches changed while the
			// service runs apply from the next call.
			getAllPref();
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				/**
				 * Idle state, reached when the call is rejected or hung up.
				 * The banner is dismissed.
				 */

				bannerView.dismissTopCallerBanner();

				System.out.println("calling Idle");
				isRinging = false;

				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:

				/**
				 * Handled after the switch.
				 */

				break;
			case TelephonyManager.CALL_STATE_RINGING:

				/**
				 * Incoming call ringing stage. The banner is shown if
				 * enabled.
				 */
				String name = getCallerName(context,
						incomingNumber);
				number = incomingNumber;

				// Only the incoming and banner switches decide whether the ringing banner is
				// shown; isRinging is set either way, so answering always runs the dismiss.
				if (isIncoming == true && isOn == true)

					bannerView.showTopCallerBanner(number,name);
				isRinging = true;

				break;

			}

			// Answering a ringing call removes its banner, whether or not the state carries the
			// number. An outgoing banner leaves isRinging false and stays until the call goes idle.
			if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				System.out.println("calling Hook = " + incomingNumber);
				System.out.println("value = " + value);
				if (isRinging == true) {
					bannerView.dismissTopCallerBanner();

					isRinging = false;
				}
			}
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		
		super.onStart(intent, startId);
		
	}

	@Override
	public void onCreate() {

		super.onCreate();
		context = this;
		isServiceStartedFirst = true;
		bannerView = new TopBannerViewAlert(this.context, this);
		// The null check keeps one listener per service instance registered with the telephony
		// manager.
		if (phoneListener == null) {
			phoneListener = new MyPhoneStateListener();
			TelephonyManager telephony = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// With START_STICKY the system may restart a killed service with a null intent; the check
		// makes such a restart show nothing.
		if (intent != null) {

			value = intent.getIntExtra("calltype", 0);

			// Preferences are not checked again here because OutGoingCall checks them before
			// starting the service.
			if (value == 1) {
				System.out.println("outgoing service");
				String incomingNumber = intent.getStringExtra("number");
				String name = getCallerName(context,
						incomingNumber);
				number = incomingNumber;
				bannerView.showTopCallerBanner(number, name);
			}

		}

		return Service.START_STICKY;

	}

	@Override
	public void onDestroy() {

		Destroy();
		super.onDestroy();

	}

	/**
	 * Re-listening with LISTEN_NONE unregisters the call-state listener, so no callbacks reach a
	 * destroyed service.
	 */
	public void Destroy() {
		if (phoneListener != null) {
			TelephonyManager telephony = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void getAllPref() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		isOutgoing = pref.getBoolean("outgoing", true);
		isOn = pref.getBoolean("isTopBanner", true);
		isIncoming = pref.getBoolean("incoming", true);
	}

	public void stop() {
	}
	
	/** Check if the task's package is a phone or dialer app. */
	public static final boolean isPhoneTask(String task) {
		return "com.android.phone".equals(task)
				|| "com.google.android.dialer".equals(task)
				|| "com.android.dialer".equals(task);
	}
	
	public static String getCallerName(Context con, String incomingNumber) {
		ContentResolver cr = con.getContentResolver();
		// Reads every phone row sorted by display name, so when several contacts match, the
		// alphabetically first name is returned.
		Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
				ContactsContract.CommonDataKinds.Phone._ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER },  null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

		String contactName;
		while (cursor.moveToNext()) {
			String number = cursor.getString(2);
			// Empty numbers are skipped, and one leading 0 is dropped before comparing.
			if (number.length() > 0) {
				if (number.charAt(0) == '0') {
					number = number.substring(1);
				}
				if (isPhoneNumberMatched(incomingNumber, number)) {
					contactName = cursor.getString(1);
					cursor.close();
					return contactName;
				}
			}
		}
		cursor.close();
		contactName = "Unknown Person";
		return contactName;
	}
	
	/**
	 * Compares digits only, aligned from the end over the length of the shorter number. Example:
	 * incoming "+91 98765 43210" gives 919876543210, and contact 9876543210 has 10 digits, so both
	 * 10-digit tails are 9876543210 and they match. A contact number of 123 would match any
	 * incoming number ending in 123.
	 */
	public static boolean isPhoneNumberMatched(String incomingNumber, String contactNumber) {
		
		    String incomingDigits = incomingNumber.replaceAll("[^0-9]", "");
		    String contactDigits = contactNumber.replaceAll("[^0-9]", "");
		    int length = Math.min(incomingDigits.length(), contactDigits.length());
		    // a number without digits matches nothing
		    if (length == 0) {
		        return false;
		    }
		    String incomingTail = incomingDigits.substring(incomingDigits.length() - length);
		    String contactTail = contactDigits.substring(contactDigits.length() - length);
		    return incomingTail.equals(contactTail);
		 
	}

}
