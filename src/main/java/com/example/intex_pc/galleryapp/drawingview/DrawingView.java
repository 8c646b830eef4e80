package com.example.intex_pc.galleryapp.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent layer that keeps brush strokes. While touch is off it ignores touches, so they
 * reach the views below; while on, a finger draws with the current colour and size.
 */
public class DrawingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap layer;
    private Canvas layerCanvas;
    /**
     * False by default, so a new view draws until settouchoff(true).
     */
    private boolean touchoff;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
        // 10 dp, which is 30 px at density 3.
        paint.setStrokeWidth(10f * context.getResources().getDisplayMetrics().density);
    }

    /**
     * true: touches pass through and nothing is drawn; false: touches draw.
     */
    public void settouchoff(boolean touchoff) {
        this.touchoff = touchoff;
    }

    public void setBrushColor(int color) {
        paint.setColor(color);
    }

    /**
     * Stroke width in pixels.
     */
    public void setBrushSize(float size) {
        paint.setStrokeWidth(size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the old layer, since createBitmap refuses a zero width or height.
        if (w > 0 && h > 0) {
            // Strokes drawn so far are kept, anchored at the top left.
            Bitmap old = layer;
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            if (old != null) {
                // Shrinking cuts off strokes beyond the new edges; growing again does not bring
                // them back.
                layerCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        // The stroke in progress is drawn over the layer until the finger lifts.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchoff) {
            // Returning false here also means the rest of the gesture is not sent, so it goes to
            // the view below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (layerCanvas != null) {
                    // Before a size is known there is no layer, and the finished stroke is not
                    // kept.
                    layerCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                // Any other action, such as a second finger, is not handled.
                return false;
        }
        invalidate();
        return true;
    }
}
