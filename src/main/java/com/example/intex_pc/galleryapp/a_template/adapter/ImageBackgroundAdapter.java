package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;

/**
 * The names of the text shadow tools (colour, position); position i is names[i].
 */
public class ImageBackgroundAdapter extends ColorFunctionAdapter {

    /**
     * The same rows as ColorFunctionAdapter; only the names passed in differ.
     */
    public ImageBackgroundAdapter(Context context, String[] names) {
        super(context, names);
    }
}
