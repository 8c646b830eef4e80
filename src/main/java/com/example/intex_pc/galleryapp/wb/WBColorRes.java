/*
 * A WBRes carrying a color, set directly or resolved from a color resource id.
 */
package com.example.intex_pc.galleryapp.wb;

public class WBColorRes extends WBRes{
	public int getColorValue() {
		return colorValue;
	}

	public void setColorValue(int colorValue) {
		this.colorValue = colorValue;
	}

	private int colorValue;
	
	public void setColorID(int pColorID)
	{
		// Overwrites any value given to setColorValue with the resolved color.
		colorValue = getResources().getColor(pColorID);
	}
}
