/*
 * Holds one drawer entry's label and active and inactive icon ids; the constructor leaves both
 * text-color fields null.
 */
package com.jaltetra.bit.mobile.number.tracker;

public class MenuItem {

	public String name;
	public String activeTextColor;
	public String inActiveTextColor;
	public int iconActive,iconInActive;
	public MenuItem(String name,int activeIcon,int iconInActive){
		this.name=name;
		this.iconActive=activeIcon;
		this.iconInActive=iconInActive;
		
	}
}
