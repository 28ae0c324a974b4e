/*
 * Parses a whitespace-separated table of place names and dialling codes into two maps, name to
 * code and code to name, plus a list of names. The constructor does all the parsing, so lookups
 * work right after construction. The checkWith methods match the first two, three or four digits
 * of a number, while getCity and getCode look up exact keys.
 */
package com.garravel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class STDCodes {

	String stdCodes;
	ArrayList<String> cities = new ArrayList<String>();
	String landLineLocation;
	Hashtable<String, String> cityHashTable = new Hashtable<String, String>();
	Hashtable<String, String> numbersHashTable = new Hashtable<String, String>();

	public STDCodes() {
		stdCodes = STDCodeSeries.stdCodes;

		// Tokens come in pairs, name then code, or in triples, region then name then code. For
		// example, "RegionX CityY 456" is stored under the key "RegionX CityY". If the last group
		// is short a token, nextToken throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(stdCodes);
		while (st.hasMoreTokens()) {
			String city = st.nextToken();
			String codeOrRegion = st.nextToken();
			if (ifNumeric(codeOrRegion)) {
				// A repeated name or code overwrites the earlier map entry, but cities still gains
				// a second copy.
				numbersHashTable.put(city, codeOrRegion);
				cityHashTable.put(codeOrRegion, city);
				cities.add(city);
			} else {
				// IT means the first token was Region not the city
				String region = city;
				// Take the next token which will the actual city name
				city = codeOrRegion;
				// The next token is the number
				String number = st.nextToken();
				String key = region + " " + city;
				numbersHashTable.put(key, number);
				cityHashTable.put(number, key);
				cities.add(key);
			}

		}

	}

	/**
	 * Takes the first two characters, e.g. "22123" gives "22", and returns the mapped name. It
	 * returns "NOT FOUND" when the number is shorter or the prefix is unknown.
	 */
	String checkWith2DigitCode(String incomingNumber) {

		int length = incomingNumber.length();
		if (length >= 2) {
			String number = "";
			for (int i = 0; i < 2; i++) {

				number += incomingNumber.charAt(i);

			}
			if (!cityHashTable.containsKey(number)) {
				return "NOT FOUND";
			} else {
				return cityHashTable.get(number);
			}

		}
		return "NOT FOUND";
	}

	String checkWith3DigitCode(String incomingNumber) {

		int length = incomingNumber.length();
		if (length >= 3) {
			String number = "";
			for (int i = 0; i < 3; i++) {

				number += incomingNumber.charAt(i);

			}
			if (!cityHashTable.containsKey(number)) {
				return "NOT FOUND";
			} else {
				return cityHashTable.get(number);
			}
		}

		return "NOT FOUND";
	}

	String checkWith4DigitCode(String incomingNumber) {

		int length = incomingNumber.length();
		if (length >= 4) {
			String number = "";
			for (int i = 0; i < 4; i++) {

				number += incomingNumber.charAt(i);

			}
			if (!cityHashTable.containsKey(number)) {
				return "NOT FOUND";
			} else {
				return cityHashTable.get(number);
			}
		}

		return "NOT FOUND";
	}

	public String[] getCityCodes() {
		Collection<String> allValues = numbersHashTable.values();
		String array[] = new String[allValues.size()];
		allValues.toArray(array);
		return array;
	}

	public String[] getCityList() {
		Collection<String> allValues = cityHashTable.values();
		String array[] = new String[allValues.size()];
		allValues.toArray(array);
		return array;
	}

	/**
	 * Unlike the checkWith methods, an unknown code here gives null, not "NOT FOUND".
	 */
	public String getCity(String code) {
		if (cityHashTable.containsKey(code)) {
			return cityHashTable.get(code);
		}

		return null;
	}

	public String getCode(String city) {

		if (numbersHashTable.containsKey(city)) {
			return numbersHashTable.get(city);
		}

		return null;
	}

	/**
	 * An empty string counts as numeric, since the loop never runs.
	 */
	boolean ifNumeric(String string) {
		int stringLength = string.length();
		for (int i = 0; i < stringLength; i++) {

			if (string.charAt(i) < '0' || string.charAt(i) > '9') {

				return false;
			}
		}

		return true;
	}

}
