// Stands in for the Sticker base class of the sticker view library used by EditSecondActivity
// (not served): a drawable item placed on a StickerView through its own Matrix.
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    protected final Matrix matrix = new Matrix();
    protected int id;
    private boolean locked;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public int getId() {
        return id;
    }

    public Sticker setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public boolean isLocked() {
        return locked;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The four corners on the view: left-top, right-top, left-bottom, right-bottom (x, y pairs).
     * A flipped sticker's corners keep their sides, so the icons stay where they were.
     */
    public float[] getMappedCorners() {
        float[] values = new float[9];
        matrix.getValues(values);
        boolean flipped = values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y] - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y] < 0;
        float[] points = flipped ? new float[]{getWidth(), 0, 0, 0, getWidth(), getHeight(), 0, getHeight()}
                : new float[]{0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
