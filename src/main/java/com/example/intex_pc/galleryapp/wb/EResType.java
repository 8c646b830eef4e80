/*
 * Names the resource kinds ASSET and RES.
 */
package com.example.intex_pc.galleryapp.wb;

public enum EResType {
	ASSET, RES
}
