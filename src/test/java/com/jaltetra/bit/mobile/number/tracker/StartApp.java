/*
 * Resolves the launcher activity for the app's own package through the package manager, builds it
 * under Robolectric with an explicit launch intent, and drains the main looper. It then prints
 * what the first screen shows: the title, the title bar text, each drawer row's name, the number
 * field's hint and the find button's description.
 */
package com.jaltetra.bit.mobile.number.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric and
 * prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		Class<? extends android.app.Activity> activityClass = Class
				.forName(entry.activityInfo.name).asSubclass(android.app.Activity.class);
		// Setting the class name makes the launch intent explicit, so the activity receives the
		// same intent the launcher would send it.
		android.app.Activity activity = Robolectric
				.buildActivity(activityClass, launcher.setClassName(entry.activityInfo.packageName,
						entry.activityInfo.name))
				.setup().get();
		// Runs the work posted to the main thread during setup, so views filled in later show
		// their final text.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== " + activity.getTitle() + " (" + entry.activityInfo.name + ")");
		System.out.println("Title bar: " + ((TextView) activity.findViewById(R.id.title_head)).getText());
		ListView drawer = (ListView) activity.findViewById(R.id.drawer_listView);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			// The cast assumes every item in the drawer adapter is a MenuItem.
			System.out.println("Drawer row " + i + ": " + ((MenuItem) drawer.getAdapter().getItem(i)).name);
		}
		System.out.println("Number field hint: "
				+ ((EditText) activity.findViewById(R.id.phoneno_edittext)).getHint());
		System.out.println("Find button: " + activity.findViewById(R.id.find).getContentDescription());
	}
}
