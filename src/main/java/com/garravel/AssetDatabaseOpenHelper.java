/*
 * Gives read-only lookups over a SQLite file shipped as the asset asset.db: mobile number series
 * to operator, circle and icon, STD code to city and back, and ISD code to country and back. The
 * constructor calls openDatabase, which copies the asset into the app's database path the first
 * time and then opens that copy read-only. Every query method reads through the one shared db
 * field. The query methods are synchronized on the instance, so concurrent callers run one at a
 * time on that connection.
 */
package com.garravel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AssetDatabaseOpenHelper
{

	private static final String DB_NAME = "asset.db";

	/**
	 * Opened once in the constructor and never closed here; all lookups share it.
	 */
	private SQLiteDatabase db;

	private  Context context;

	

	/**
	 * The database opens eagerly, so a failed first copy surfaces as a RuntimeException from this
	 * constructor.
	 */
	public AssetDatabaseOpenHelper(Context context) {
	    this.context= context;
	    
	    db = openDatabase();
	    
	}


	/**
	 * Reduces a number to its four-digit series, e.g. "+91 98765 43210" becomes "+919876543210",
	 * then "9876543210", then 9876. Input with under 10 characters besides spaces is parsed whole.
	 */
	public  synchronized TrackedInfo find(String phone)
	{

		TrackedInfo track = null;

		// The length is counted without spaces; a shorter number keeps its spaces and is parsed whole.
		if (phone.replace(" ","").length() >= 10) {
			
			phone = phone.replace(" ","");
			
			String lastTenDigits = phone.substring(phone.length() - 10, phone.length());

			phone = lastTenDigits.substring(0, 4); // get only first 4 numbers
			
		}

		try {

			// Leading zeros vanish in the int, e.g. the series "0987" queries 987; input kept
			// whole with a space or sign, such as "98765 43", throws here and ends as null below.
			int lineNumber = Integer.parseInt(phone);
			String selectQuery = "SELECT  * FROM mobileNumberfinder where "
					+ "mobilenumber = " + lineNumber;


			Cursor cursor = db.rawQuery(selectQuery, null);

			// Only the first matching row is used, and its columns 0 to 3 are read by position as
			// number, operator name, state name and icon value.
			if (cursor.moveToNext()) {

				track = new TrackedInfo();
				track.setNumber(cursor.getInt(0));
				track.setOperatorName(cursor.getString(1));
				track.setStateName(cursor.getString(2));
				track.setIconValue(cursor.getInt(3));

			}
			cursor.close();

		} catch (Exception e) {
			// Any failure, whether a non-numeric series or a query error, becomes a null result
			// instead of an exception, so callers test for null.
			track = null;
		}

		return track;
	}





	/**
	 * Reads column 0 of every stdcodes row in the order the query returns them; getSTDCodes reads
	 * column 1 of the same table.
	 */
	public  synchronized ArrayList<String> getSTDCityList()
	{

		ArrayList<String> list = new ArrayList<String>();

		String selectQuery = "SELECT  * FROM " + "stdcodes"; // stdcodes

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {

			list.add(cursor.getString(0));

		}
		cursor.close();
		return list;
	}

	public  synchronized ArrayList<String> getSTDCodes()
	{

		ArrayList<String> list = new ArrayList<String>();

		String selectQuery = "SELECT  * FROM " + "stdcodes"; // stdcodes

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {

			list.add(cursor.getString(1));

		}
		cursor.close();
		return list;
	}

	/**
	 * Same pattern as the STD lists, over isdcodes: column 0 here, column 1 in getISDCodes.
	 */
	public  synchronized ArrayList<String> getISDCountryList()
	{

		ArrayList<String> list = new ArrayList<String>();

		String selectQuery = "SELECT  * FROM " + "isdcodes";

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {

			list.add(cursor.getString(0));

		}
		cursor.close();
		return list;
	}

	public  synchronized ArrayList<String> getISDCodes()
	{

		ArrayList<String> list = new ArrayList<String>();

		String selectQuery = "SELECT  * FROM " + "isdcodes";

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {

			list.add(cursor.getString(1));

		}
		cursor.close();
		return list;
	}

	/**
	 * Matches the code exactly and returns column 0 of the first match; a miss gives the literal
	 * "Not Found" instead of null.
	 */
	public  synchronized String findStdCity(String stdcode) // find the city
																// for an std code
																// from the offline
																// database
	{

		String city = null;

		String selectQuery = "SELECT  * FROM " + "stdcodes"
				+ " where stdcode = ?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(stdcode) });

		if (cursor.moveToNext()) {
			city = cursor.getString(0);

		} else {
			city = "Not Found";
		}
		cursor.close();

		return city;
	}

	/**
	 * Mirror of findStdCity: matches column city and returns column 1, or "Not Found" on a miss.
	 */
	public  synchronized String findStdCode(String city) {

		String stdcode = null;

		String selectQuery = "SELECT  * FROM " + "stdcodes" + " where city = ?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(city) });

		if (cursor.moveToNext()) {
			stdcode = cursor.getString(1);

		} else {
			stdcode = "Not Found";
		}
		cursor.close();

		return stdcode;
	}

	public  synchronized String findISDCountry(String isdcode) // find the country
																// for an isd code
																// from offline
																// database
	{

		String country = null;
		String selectQuery = "SELECT  * FROM " + "isdcodes"
				+ " where isdcode = ?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(isdcode) });

		if (cursor.moveToNext()) {
			country = cursor.getString(0);
		} else {
			country = "Not Found";
		}
		cursor.close();

		return country;
	}

	public  synchronized String findISDCode(String country) {

		String isdCode = null;

		String selectQuery = "SELECT  * FROM " + "isdcodes"
				+ " where country = ?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(country) });
		if (cursor.moveToNext()) {
			isdCode = cursor.getString(1);

		} else {
			isdCode = "Not Found";
		}
		cursor.close();

		return isdCode;
	}

	/**
	 * The copy runs only when the file is missing, so a newer asset.db does not replace a copy
	 * made earlier.
	 */
	public SQLiteDatabase openDatabase() { 
		File dbFile = context.getDatabasePath(DB_NAME); if (!dbFile.exists())
		{ 
			try { 
				// Creating and closing an empty database first makes the platform create the
				// databases directory, so copyDatabase has a parent directory to write into; the
				// copy then overwrites that empty file.
				SQLiteDatabase checkDB = context.openOrCreateDatabase(DB_NAME,
						Context.MODE_PRIVATE, null); if (checkDB != null) {
							checkDB.close(); } 
							copyDatabase(dbFile); } catch (IOException e) 
			{ 
				throw new RuntimeException("Error creating source database", e); }
		}
		
		System.out.println(""+dbFile.getPath());

		// Opened read-only, so no method here can change the copied data.
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.OPEN_READONLY); }
	/**
	 * Streams asset.db into dbFile in 1024-byte chunks until read returns no more bytes; an
	 * IOException goes up to openDatabase, which wraps it.
	 */
	private void copyDatabase(File dbFile) throws IOException { 
		InputStream is = context.getAssets().open(DB_NAME);
		OutputStream os = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024]; 
		int length;
		while ((length = is.read(buffer)) > 0)
		{ 
			os.write(buffer, 0, length); }
			// Flushing and closing only after the loop means the file is complete before
			// openDatabase opens it.
			os.flush(); 
			os.close(); 
			is.close();
		}

	

}
