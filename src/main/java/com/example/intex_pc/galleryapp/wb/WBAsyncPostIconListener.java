/*
 * Callback that receives an icon Bitmap through postIcon.
 */
package com.example.intex_pc.galleryapp.wb;

import android.graphics.Bitmap;

public abstract interface WBAsyncPostIconListener
{
	public abstract void postIcon(Bitmap paramBitmap);
}
