package com.garravel;

import com.jaltetra.bit.mobile.number.tracker.R;

public class ServiceAndLocationFinder {
	
	String phoneNumber;
	
	//Service providers 2D array used to store the series and their operators
	String[][] netWorkProvider;
	int index;
	String companyName;
		
	//networkProviderName: name of the network provider found for the number
	String networkProviderName;
	
	//locations 2D array used to store the series and their locations
	String[][] location;
	boolean result;
	String landLineLocation;
	boolean isLandLine;
	//locationName: The final location
	String locationName;
	
	String trimmedLocation;
	
	public ServiceAndLocationFinder(){
		
		
		// These are the SeriesList arrays themselves, not copies, so changes to them show up here.
		phoneNumber=SeriesList.phoneNumber;
		//initialised network provider
		netWorkProvider=SeriesList.netWorkProvider;
		//initialised array for location name
		location=SeriesList.location;
		//initialize index to -1
		index=-1;
		//intialize companyName to empty string
		companyName="";
		//intialize location name to NOTFOUND
		locationName="NOTFOUND";
		//intialize network provider name to NOTFOUND
		networkProviderName="NOTFOUND";
		//intialize isLandLine to false i.e. it is not land line
		isLandLine=false;
		//intialize result to false
		result=false;
		//intialize trimmed location to "Location Not Found"
		trimmedLocation="Location Not Found";
	}


	/**
	 * Indexes -1 to -4 pick fixed icons and any other value indexes netWorkProvider. An index
	 * outside the array, such as -5 from checkIfFixed, throws and is caught, returning 1.
	 */
	public int getImage(){
        try {
            if(index == -1){
                return R.drawable.seek;
            }else if(index == -2){
                return R.drawable.report;
            }else if (index == -3){
                return 2130837631;
            }else if (index == -4){
                return R.drawable.contacts_inactive;
            }else if(netWorkProvider[index][0].equals("ID")){
                return R.drawable.reliance_jio;
            }else if(netWorkProvider[index][0].equals("AT")){
                return com.two.bit.admanager.R.drawable.common_plus_signin_btn_icon_light_pressed;
            }else if(netWorkProvider[index][0].equals("CC")){
                return R.drawable.contacts_inactive;
            }else if(netWorkProvider[index][0].equals("CG")){
                return R.drawable.contacts_inactive;
            }else if(netWorkProvider[index][0].equals("DC")){
                return R.drawable.mtnldolphin;
            }else if(netWorkProvider[index][0].equals("DP")){
                return R.drawable.off;
            }else if(netWorkProvider[index][0].equals("ET")){
                return R.drawable.ok_active;
            }else if(netWorkProvider[index][0].equals("LM")){
                return R.drawable.share_inactive;
            }else if(netWorkProvider[index][0].equals("MT")){
                return R.drawable.t24talk;
            }else if(netWorkProvider[index][0].equals("PG")){
                return R.drawable.virginmobilegsm;
            }else if(netWorkProvider[index][0].equals("RC")||netWorkProvider[index][0].equals("RG")){
                return 2130837631;
            }else if(netWorkProvider[index][0].equals("SP")){
                return 2130837639;
            }else if(netWorkProvider[index][0].equals("ST")){
                return 2130837640;
            }else if(netWorkProvider[index][0].equals("T24")){
                return 2130837641;
            }else if(netWorkProvider[index][0].equals("TD")){
                return R.drawable.mtsindia;
            }else if(netWorkProvider[index][0].equals("TI")){
                return R.drawable.report;
            }else if(netWorkProvider[index][0].equals("UN")){
                return 2130837642;
            }else if(netWorkProvider[index][0].equals("VC")){
                return 2130837644;
            }else if(netWorkProvider[index][0].equals("VG")){
                return 2130837644;
            }else if(netWorkProvider[index][0].equals("VF")){
                return 2130837645;
            }else if(netWorkProvider[index][0].equals("AC")){
                return com.two.bit.admanager.R.drawable.common_plus_signin_btn_icon_light_normal;
            }else if(netWorkProvider[index][0].equals("VD")){
                return 2130837643;
            }
            else{
                return R.drawable.report;
            }
        }catch(Exception e){
            return 1;
        }
	}


	/**
	 * location and SeriesList.trimmedLoactions must stay parallel, since the same i feeds both. On
	 * no match this returns null and trimmedLocation keeps its previous value.
	 */
	String getLocation(String number) {
		for(int i=0;i<location.length;i++){
			//cond is checking if current series is equal to incoming series the store the location and return;
			if(location[i][0].equals(number)){
				trimmedLocation=SeriesList.trimmedLoactions[i];
				return location[i][1];
			}
		}

		return null;
	}

	/**
	 * Returns the first matching row, or -1, which getImage shows as the seek icon.
	 */
	int getNetworkProvider(String number) {


		for(int i=0;i<netWorkProvider.length;i++){
			//cond is checking if current series is equal to incoming series;
			if(netWorkProvider[i][0].equals(number)){
				return i;
			}
		}
		return -1;
	}


	/**
	 * An empty string passes as numeric.
	 */
	boolean isNumeric(String incomingNumber){
		int length=incomingNumber.length();
		for(int i=0;i<length;i++){
			//check if the incomingNumber is in between range of '0' and '9';
			if(incomingNumber.charAt(i)<'0' || incomingNumber.charAt(i)>'9'){
				return false;
			}
		}
		return true;
	}

	/**
	 * Drops the first character whatever it is, e.g. "09876" gives "9876". An empty string gives
	 * "".
	 */
	String removeZero(String incomingNumber){
		int length=incomingNumber.length();
		String out="";
		for(int i=1;i<length;i++){
			out+=incomingNumber.charAt(i);
		}
		return out;
	}

	/**
	 * parseInt throws NumberFormatException on non-digits, an empty string or values beyond int
	 * range. For example "9350" gives -3 and "9450" gives -4. These match the special indexes in
	 * getImage.
	 */
	int checkIfFixed(String incomingNumber){
		int n=Integer.parseInt(incomingNumber);
		if(n>=9301 && n<=9399){
			return -3;
		}
		else if( n>=9401 && n<=9499){
			return -4;
		}
		return -5;
	}

}
