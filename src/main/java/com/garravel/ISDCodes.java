/*
 * Builds two in-memory maps from the whitespace-separated text ISDCodeSeries.countryCodes, read as
 * alternating country-name and code tokens: upper-cased country to code, and code to upper-cased
 * country. Lookups in either direction return "NOT FOUND" on a miss.
 */
package com.garravel;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;

public class ISDCodes {

	static String isdCodes = ISDCodeSeries.countryCodes;

	Hashtable<String, String> countryHashTable;
	Hashtable<String, String> isdHashTable;
	String[] countries;

	public ISDCodes() 
	
	{
		countryHashTable = new Hashtable<String, String>();
		isdHashTable = new Hashtable<String, String>();
		
		StringTokenizer st = new StringTokenizer(isdCodes);
		countries = new String[65533];
             int i=0;
		// Tokens are taken in pairs, so a country name cannot contain whitespace, and an odd token
		// count makes the second nextToken throw NoSuchElementException; a repeated name or code
		// keeps the last pair.
		while (st.hasMoreTokens()) {
			
			String countryName = st.nextToken();
			String isdCode = st.nextToken();
			
		
			String upperCountry = countryName.toUpperCase();
			isdHashTable.put(upperCountry, isdCode);
			countryHashTable.put(isdCode, upperCountry);
			
			// countries keeps names in input order, and the rest of its 65533 slots stay null.
			countries[i++]=  upperCountry;
			

		}

	}

	public String getCountryName(String isdCode)
	
	{
		return countryHashTable.containsKey(isdCode) ? countryHashTable
				.get(isdCode) : "NOT FOUND";
	}
	
	/**
	 * Hashtable keys come back in no set order, so this array and getCountryList are not aligned
	 * by index.
	 */
	public String [] getCountryCodes()
	{
		
	Set<String> set = countryHashTable.keySet();
	String []  codes =new String [set.size()];
	countryHashTable.keySet().toArray(codes);
		return 	 codes;
		
	}
	
	public String [] getCountryList()
	{
		
	Collection<String> collection = isdHashTable.keySet();
	String [] list=  new String [collection.size()];
	collection.toArray(list);
		return 	 list;
	
		
	}

	/**
	 * Keys are stored upper case, so "india" misses while "INDIA" matches.
	 */
	public String getISDCode(String countryName) {
		return isdHashTable.containsKey(countryName) ? isdHashTable
				.get(countryName) : "NOT FOUND";
	}

}
