/*
 * Decodes an image from a content Uri in two passes: first only its bounds, to pick a power-of-two
 * sample size, then the pixels at that size; any exception on the way is logged and gives null.
 */
package com.example.intex_pc.galleryapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

/**
 * Decodes a gallery image scaled down so that its shorter side is about the given size.
 */
public class BitmapCrop {

    public static Bitmap CropItemImage(Context context, Uri uri, int size) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles while the halved result would still reach size: 4000x3000 with size 500 goes
            // to 2, then 4, and stops before 8 because 375 < 500, decoding 1000x750.
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= size) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            Log.e("BitmapCrop", "CropItemImage: " + e.getMessage());
            return null;
        }
    }
}
