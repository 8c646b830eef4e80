package com.example.intex_pc.galleryapp.wb;

import android.graphics.drawable.GradientDrawable;

/**
 * A linear gradient through its colours; the orientation can be turned and set back to the one it
 * was made with.
 */
public class GradientRes extends WBRes {
    private int[] colors;
    private GradientDrawable.Orientation orientation;
    /**
     * Set only by the constructor, so setOrientation(getOriginalOriention()) undoes any turning.
     */
    private GradientDrawable.Orientation originalOrientation;

    public GradientRes(String name, int[] colors, GradientDrawable.Orientation orientation) {
        setName(name);
        // The array is kept as given, so later changes to it show in the next drawable made.
        this.colors = colors;
        this.orientation = orientation;
        this.originalOrientation = orientation;
    }

    public GradientDrawable.Orientation getOriention() {
        return orientation;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public GradientDrawable.Orientation getOriginalOriention() {
        return originalOrientation;
    }

    /**
     * A new drawable each call, in the current orientation.
     */
    public GradientDrawable getGradientDrawable() {
        // Turning the orientation doesn't change drawables made before.
        return new GradientDrawable(orientation, colors);
    }
}
