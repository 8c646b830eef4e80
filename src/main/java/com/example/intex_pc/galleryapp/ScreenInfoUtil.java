/*
 * Reads the display metrics from the given context's resources on every call and caches nothing,
 * so the next call sees any configuration change. dip2px and screenWidthDp convert in opposite
 * directions: dp to pixels, and pixels to dp.
 */
package com.example.intex_pc.galleryapp;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp to pixel conversion from the display metrics of a context.
 */
public class ScreenInfoUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so non-negative values round to nearest. For example, 10 dp
        // at density 2.625 is 26.25; adding 0.5 gives 26.75, which becomes 26 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Truncates instead of rounding: 1080 px at density 2.625 is 411.43 dp, which is returned
        // as 411.
        return (int) (dm.widthPixels / dm.density);
    }
}
