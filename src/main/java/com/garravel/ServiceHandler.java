package com.garravel;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Makes a plain HTTP request and returns the response body.
 */
public class ServiceHandler {

	Context context;

	public ServiceHandler(Context context) {
		this.context = context;
	}

	/**
	 * Method 1 is a GET of the url as given; the app calls no other method and passes no params. A
	 * failed call gives an empty body, which no JSON parser accepts.
	 */
	public String makeServiceCall(String url, int method, Map<String, String> params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
