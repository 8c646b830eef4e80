package com.example.intex_pc.galleryapp.wb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * One item of a panel list (colour, gradient, border, background image): its name and its picture,
 * a drawable resource (iconID) or an image file on disk (iconFileName).
 */
public class WBRes {
    private Context context;
    private String name;
    private int iconID;
    private String iconFileName;

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        // Needs setContext first; only drawable icons use it.
        return context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    /**
     * The picture at about size pixels wide: a file is decoded at the largest power-of-two
     * reduction that keeps it at least size wide, a drawable is drawn into a size x size bitmap.
     * Null when the item has neither, or the file can't be decoded.
     */
    public Bitmap getIconBitmap(int size) {
        // A file name wins over iconID when both are set.
        if (iconFileName != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(iconFileName, options);
            options.inSampleSize = 1;
            // Only the width counts: 1000 px wide with size 150 gives sample 4, decoding 250 px
            // wide.
            while (options.outWidth / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(iconFileName, options);
        }
        // 0 is never a valid resource id, so it means no drawable.
        if (iconID != 0) {
            Drawable drawable = getResources().getDrawable(iconID);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The drawable is stretched to the square whatever its own proportions.
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        return null;
    }
}
