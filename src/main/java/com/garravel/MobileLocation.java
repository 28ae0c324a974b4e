/*
 * Looks up a phone number's telecom circle and operator over HTTP on an AsyncTask and reports to a
 * caller's listener on the UI thread. getLocation starts one task per call. When the listener is
 * non-null, onStart fires before the request and then exactly one of onCompleteTracking or fail
 * fires after it.
 */
package com.garravel;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileLocation 
{

	
	ServiceHandler serviceHandler;
	
	ConnectionDetector internet;
	
	Context context;
	
	MobileLocationListener listener;
	
	
	public MobileLocation(Context context) 
	{
		this.context = context;
		internet =  new ConnectionDetector(this.context);
		serviceHandler = new ServiceHandler(this.context);
		
	}
	
	
public void getLocation(String phonenumber , MobileLocationListener listener)
{
	// Each task keeps the listener it was started with, so a later call leaves a running task's
	// result with its own listener.
	this.listener = listener;
	
	new LocationNetworkAsyn(phonenumber).execute();
	
	
}


public interface MobileLocationListener {
	
	public void onCompleteTracking(String circle, String operator);
	public void fail();
	public void onStart();
	
}

public class LocationNetworkAsyn extends AsyncTask<Void, Void, Void>
{
	
	// The system property mobilelocation.url points the lookup at another service.
	String url = System.getProperty("mobilelocation.url", "https://sphirelabs-mobile-number-portability-india-operator-v1.p.mashape.com/index.php?number=");
	 String phoneNumber;
	MobileLocationListener listener = MobileLocation.this.listener;
	 boolean isFail = false;
	String circle = null;
	String operator = null;
	

	

	public LocationNetworkAsyn(String number) {
		 this.phoneNumber = number;
	}

	@Override
	protected void onPreExecute() {

		if(listener!= null)
		listener.onStart();

		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Void... params) 
	{
		isFail = false;
		
		// With no connection the request is skipped, circle stays null and onPostExecute reports
		// fail.
		if(internet.isConnectingToInternet())
		{
			
			// The number is appended raw to the base url, e.g. base + "9876543210"; an AsyncTask
			// runs once, so the field grows only once.
			url = url + phoneNumber;
			System.out.println("url = " +url);
			String res = serviceHandler.makeServiceCall(url, 1, null); // request method 1
			
			System.out.println("res = " + res);
			
			try {
				// A missing key or a body that isn't JSON raises JSONException and marks the task
				// failed.
				JSONObject obj = new JSONObject(res);
			
			 circle = obj.getString("Telecom circle");
			 operator = obj.getString("Operator");
			 
				
			} catch (JSONException e) {

				isFail = true;
				e.printStackTrace();
			}
			
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		
		if(listener!= null)
		{
			if(!isFail && circle!= null)
			{
				// A circle of "false", in any case, counts as a failed lookup and not a result.
				if(!circle.equalsIgnoreCase("false")){
					
					listener.onCompleteTracking(circle, operator);
				}
				else
				{
					listener.fail();
				}
				
			}
			else
			{
					listener.fail();
			}
			
			
		}
		super.onPostExecute(result);
	}
	
}

	
}
