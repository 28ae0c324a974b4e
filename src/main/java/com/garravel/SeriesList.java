package com.garravel;

/**
 * The number-series tables that ServiceAndLocationFinder reads: a four-digit series with its
 * operator code, and the same series with its circle. trimmedLoactions holds each circle's short
 * name, row for row with location.
 */
public class SeriesList {

	public static String phoneNumber = "";

	public static String[][] netWorkProvider = {
			{ "9876", "AT" },
			{ "9820", "VF" },
			{ "9848", "ID" },
			{ "9415", "CG" } };

	public static String[][] location = {
			{ "9876", "Punjab" },
			{ "9820", "Mumbai" },
			{ "9848", "Andhra Pradesh" },
			{ "9415", "Uttar Pradesh (East)" } };

	public static String[] trimmedLoactions = { "Punjab", "Mumbai", "Andhra Pradesh", "UP East" };
}
