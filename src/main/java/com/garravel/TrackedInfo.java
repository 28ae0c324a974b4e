package com.garravel;

/**
 * One row of the offline mobileNumberfinder table: a number series with its operator, state and
 * operator icon key.
 */
public class TrackedInfo {

	int number;
	String operatorName;
	String stateName;
	int iconValue;

	public void setNumber(int number) {
		this.number = number;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public int getIconValue() {
		return iconValue;
	}

	public void setIconValue(int iconValue) {
		this.iconValue = iconValue;
	}
}
