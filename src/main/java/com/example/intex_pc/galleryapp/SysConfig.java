package com.example.intex_pc.galleryapp;

import android.content.Context;

/**
 * Device facts the editors ask for.
 */
public class SysConfig {

    /**
     * A tablet-sized screen: the smallest side is at least 600 dp.
     */
    public static boolean isPadScreenMode(Context context) {
        // 600 dp matches the sw600dp resource qualifier, so this agrees with the tablet layouts.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
