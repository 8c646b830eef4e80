package com.example.intex_pc.galleryapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.R;

/**
 * A bottom panel with one horizontal list (horizontalListView1) for the subclass to fill and a
 * cancel button that calls onCancelClick.
 */
public abstract class View_Group extends FrameLayout {

    public View_Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclasses can look up horizontalListView1 only after this super call has inflated the
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_group_list, this, true);
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
    }

    /**
     * Called on each tap of cancel; hiding or removing the panel is up to the subclass.
     */
    protected abstract void onCancelClick();
}
