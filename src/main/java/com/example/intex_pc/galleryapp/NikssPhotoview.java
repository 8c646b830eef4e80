package com.example.intex_pc.galleryapp;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The view that shows the photo being edited.
 */
public class NikssPhotoview extends AppCompatImageView {

    /**
     * This class adds nothing to AppCompatImageView. Layout inflation uses this constructor.
     */
    public NikssPhotoview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
