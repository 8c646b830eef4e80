package com.example.intex_pc.galleryapp.wb;

import android.content.Context;
import android.util.AttributeSet;

import com.devsmart.android.ui.HorizontalListView;

/**
 * The panels' horizontal list: the adapter's items side by side in one row, scrolled sideways by
 * dragging; a tap on an item goes to the OnItemClickListener.
 */
public class WBHorizontalListView extends HorizontalListView {

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        // No behaviour of its own; everything comes from HorizontalListView.
        super(context, attrs);
    }
}
