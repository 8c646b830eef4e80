/*
 * Supplies WBRes items by index or name, with a count and an id check.
 */
package com.example.intex_pc.galleryapp.wb;

public interface WBManager {

	public int getCount();

	public WBRes getRes(int nIndex);

	public WBRes getRes(String name);

	public boolean isRes(String id);	
}
