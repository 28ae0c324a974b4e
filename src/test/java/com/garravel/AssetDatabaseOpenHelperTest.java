/*
 * Opens AssetDatabaseOpenHelper on the test application and checks find on a formatted full
 * number, on a bare four-digit series, and on three inputs that must give null.
 */
package com.garravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetDatabaseOpenHelperTest {

	@Test
	public void findReadsTheSeriesOfAFullNumberOrTakesAShortOneWhole() {
		AssetDatabaseOpenHelper database = new AssetDatabaseOpenHelper(
				RuntimeEnvironment.getApplication());
		TrackedInfo track = database.find("+91 7000 123456");
		assertEquals("Reliance Jio", track.getOperatorName());
		assertEquals("Madhya Pradesh", track.getStateName());
		assertEquals(24, track.getIconValue());
		assertEquals("Idea", database.find("9848").getOperatorName());
		// As these cases show, a separator inside a short series, an unlisted series and another
		// spaced number all give null.
		assertNull(database.find("98-48"));
		assertNull(database.find("5555512345"));
		assertNull(database.find("12 34 56 78"));
	}
}
