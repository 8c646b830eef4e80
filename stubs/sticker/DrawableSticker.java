// Stands in for DrawableSticker of the sticker view library (not served): an image sticker with
// an opacity and an optional blend mode.
package sticker;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable drawable;
    private PorterDuff.Mode mode;
    private float alpha = 1f;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    /** Opacity from 0 (invisible) to 1. */
    public DrawableSticker setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public DrawableSticker setMode(PorterDuff.Mode mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The float alpha is scaled to 0–255, e.g. 0.5 gives 127; the library's setAlpha takes an
        // int from 0 to 255.
        drawable.setAlpha((int) (alpha * 255));
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getPaint().setXfermode(mode == null ? null : new PorterDuffXfermode(mode));
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
