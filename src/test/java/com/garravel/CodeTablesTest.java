/*
 * Exercises STDCodes, ISDCodes and ServiceAndLocationFinder directly, without opening the
 * activity. The tests pin their lookups in both directions, their misses and their prefix
 * matching. Each test builds a fresh instance, and only the finder test needs an Android context,
 * for its ImageView.
 */
package com.garravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.jaltetra.bit.mobile.number.tracker.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline code tables and the number-series finder. */
@RunWith(RobolectricTestRunner.class)
public class CodeTablesTest {

	@Test
	public void stdCodesAnswerFromTheirSeries() {
		STDCodes std = new STDCodes();
		assertEquals("562", std.getCode("AGRA"));
		assertEquals("AGRA", std.getCity("562"));
		assertEquals("2974", std.getCode("ABU ROAD"));
		assertEquals("ABU ROAD", std.getCity("2974"));
		// STD misses return null, while the ISD misses below return the string "NOT FOUND".
		assertNull(std.getCode("NOWHERE"));
		assertNull(std.getCity("0"));
		assertTrue(Arrays.asList(std.getCityList()).contains("LUCKNOW"));
		assertTrue(Arrays.asList(std.getCityCodes()).contains("522"));
	}

	@Test
	public void stdPrefixesOfTwoThreeAndFourDigits() {
		STDCodes std = new STDCodes();
		// As these cases show, each check reads the leading two, three or four digits: "7912345"
		// gives "79" and AHMEDABAD. "741" is too short for a four-digit prefix and gives "NOT
		// FOUND".
		assertEquals("AHMEDABAD", std.checkWith2DigitCode("7912345"));
		assertEquals("AGRA", std.checkWith3DigitCode("5621234"));
		assertEquals("ALOT", std.checkWith4DigitCode("7410123"));
		assertEquals("NOT FOUND", std.checkWith4DigitCode("741"));
		assertEquals("NOT FOUND", std.checkWith2DigitCode("00123"));
	}

	@Test
	public void isdCodesAnswerFromTheirSeries() {
		ISDCodes isd = new ISDCodes();
		assertEquals("91", isd.getISDCode("INDIA"));
		// Country names match case-sensitively: "India" misses where "INDIA" hits.
		assertEquals("NOT FOUND", isd.getISDCode("India"));
		assertEquals("INDIA", isd.getCountryName("91"));
		assertEquals("NOT FOUND", isd.getCountryName("0"));
		assertEquals("VENDA", isd.getCountryName("27"));
		assertEquals("001-767", isd.getISDCode("DOMINICAN-REPUBLIC"));
		assertTrue(Arrays.asList(isd.getCountryList()).contains("NEW-ZEALAND"));
		assertTrue(Arrays.asList(isd.getCountryList()).contains("SOUTH-AFRICA"));
		assertTrue(Arrays.asList(isd.getCountryCodes()).contains("64"));
	}

	@Test
	public void seriesFinderReadsTheSeriesList() {
		ServiceAndLocationFinder finder = new ServiceAndLocationFinder();
		ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
		// A fresh finder returns R.drawable.seek before index is set, and after index 0 it must
		// still resolve to a real drawable.
		assertEquals(R.drawable.seek, finder.getImage());
		icon.setImageResource(finder.getImage());
		assertNotNull(icon.getDrawable());
		finder.index = 0;
		icon.setImageResource(finder.getImage());
		assertNotNull(icon.getDrawable());
		assertEquals("Mumbai", finder.getLocation("9820"));
		// 1 is the row of "9820" in SeriesList.netWorkProvider; an unknown series gives -1 and a
		// null location.
		assertEquals(1, finder.getNetworkProvider("9820"));
		assertNull(finder.getLocation("1234"));
		assertEquals(-1, finder.getNetworkProvider("1234"));
		assertEquals(-3, finder.checkIfFixed("9350"));
		assertEquals(-4, finder.checkIfFixed("9450"));
		assertEquals(-5, finder.checkIfFixed("9876"));
	}
}
