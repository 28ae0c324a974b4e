/*
 * Builds two AdDialogAppDetails whose icon is a local file URI and binds them through
 * AdDialogAdapter to a ListView on MainActivity. It checks the second row's text, that its icon
 * loads, and that clicking the row starts a market VIEW intent for that package. The icon arrives
 * asynchronously, so the test polls, with real sleeps and advances of the main looper's clock
 * between checks.
 */
package com.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltetra.bit.mobile.number.tracker.AppDriver;
import com.jaltetra.bit.mobile.number.tracker.MainActivity;
import com.jaltetra.bit.mobile.number.tracker.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDialogAdapterTest {

	static AdDialogAppDetails app(String name, String packageName) {
		AdDialogAppDetails app = new AdDialogAppDetails();
		app.setAppName(name);
		app.setPackageName(packageName);
		// A file URI of the launcher icon lets the image load without any network.
		app.setAppIconURL(new File("src/main/res/drawable/ic_launcher.png").toURI().toString());
		return app;
	}

	@Test
	public void eachRowShowsItsAppAndOpensItsMarketLink() throws Exception {
		MainActivity activity = AppDriver.open();
		ArrayList<AdDialogAppDetails> apps = new ArrayList<AdDialogAppDetails>();
		apps.add(app("Tracker", "com.example.tracker"));
		apps.add(app("Codes", "com.example.codes"));
		ListView list = new ListView(activity);
		list.setAdapter(new AdDialogAdapter(activity, apps));
		assertEquals(2, list.getCount());

		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Codes", ((TextView) row.findViewById(R.id.d_text)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.d_image);
		// Up to 500 tries, each sleeping 10 ms and advancing the looper 50 ms. That is about 5 s
		// of real time and 25 s of looper time before the assertion runs.
		for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
			// Picasso batches its results for 200 ms of the phone's clock.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertNotNull(icon.getDrawable());

		row.performClick();
		Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.example.codes", open.getDataString());
	}
}
