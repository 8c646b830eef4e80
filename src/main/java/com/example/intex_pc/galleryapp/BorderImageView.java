package com.example.intex_pc.galleryapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that, in circle state, clips its background and image to a rounded rectangle whose
 * corner radius (pixels) is set with setRadius.
 */
public class BorderImageView extends ImageView {
    private boolean circleState;
    private int radius;
    private final Path path = new Path();

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleState(boolean circleState) {
        this.circleState = circleState;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (circleState) {
            // addRoundRect appends to the path, so without the reset each draw would add another
            // shape to the clip.
            path.reset();
            // The clip follows the view's current size, so it is rebuilt on every draw. A radius
            // of 0 gives a plain rectangle.
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }
}
