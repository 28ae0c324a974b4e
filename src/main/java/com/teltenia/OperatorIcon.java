/*
 * Maps integer operator keys to drawable resource ids. The table is built once in the constructor
 * and then queried through getDrawable.
 */
package com.teltenia;

import android.content.Context;

import com.jaltetra.bit.mobile.number.tracker.R;

import java.util.HashMap;

public class OperatorIcon {

	public HashMap<Integer, Integer> operatorIcon;

	public OperatorIcon(Context context) {
		setDrawableOperator();
	}

	/**
	 * Keys 12 and 13 share one drawable, as do keys 5 and 23, so the mapping is not one-to-one.
	 */
	private void setDrawableOperator() {

		operatorIcon = new HashMap<Integer, Integer>();
		operatorIcon.put(13, R.drawable.reliancemobilegsm);
		operatorIcon.put(22, R.drawable.vodafone);
		operatorIcon.put(19, R.drawable.uninor);
		operatorIcon.put(2, R.drawable.airtel);
		operatorIcon.put(8, R.drawable.idea);
		operatorIcon.put(17, R.drawable.do_ko_mo);
		operatorIcon.put(4, R.drawable.bsnlgsm);
		operatorIcon.put(1, R.drawable.aircel);
		operatorIcon.put(18, R.drawable.tataindicom);
		operatorIcon.put(21, R.drawable.virginmobilegsm);
		operatorIcon.put(6, R.drawable.mtnldolphin);
		operatorIcon.put(23, R.drawable.videocon);
		operatorIcon.put(5, R.drawable.videocon);
		operatorIcon.put(7, R.drawable.etisalat);
		operatorIcon.put(10, R.drawable.mtsindia);
		operatorIcon.put(12, R.drawable.reliancemobilegsm);
		operatorIcon.put(15, R.drawable.stel);
		operatorIcon.put(16, R.drawable.t24talk);
		operatorIcon.put(24, R.drawable.reliance_jio);

	}

	/**
	 * For an absent key, get returns null and unboxing it to int throws NullPointerException;
	 * TopBannerViewAlert catches this and shows a blank icon.
	 */
	public int getDrawable(int key) {
		return operatorIcon.get(key);
	}

}
