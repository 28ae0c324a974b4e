/*
 * Plain holder for one app entry's package name, icon URL and display name; setters fill it and
 * the dialog adapter reads it to build a row.
 */
package com.dialog;

public class AdDialogAppDetails {

	String packageName, appIconURL, appName;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getAppIconURL() {
		return this.appIconURL;
	}

	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppIconURL(String appIconUrl) {
		this.appIconURL = appIconUrl;
	}

}
