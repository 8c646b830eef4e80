package com.example.intex_pc.galleryapp;

import android.content.Context;

import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;

/**
 * The scroll-bar adapter for items bundled with the app.
 */
public class LocalWBScrollBarArrayAdapter extends WBScrollBarArrayAdapter {

    /**
     * This class adds no behaviour of its own. The items go straight to WBScrollBarArrayAdapter.
     */
    public LocalWBScrollBarArrayAdapter(Context context, WBRes[] ress) {
        super(context, ress);
    }
}
