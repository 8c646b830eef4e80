// Stands in for ColorPickerView of the flask colour picker library (not served): a "flower" of
// colour dots (hue around, saturation outward, `density` rings) above a brightness strip. A touch
// on a dot picks its hue and saturation, a touch on the strip picks the brightness.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * Only FLOWER exists here; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int density = 10;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An extra eighth of the width is taken for a brightness strip drawn inside this view; the
        // library sets lightness on a separate slider view instead.
        setMeasuredDimension(width, width + width / 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getWidth(), center = size / 2f, step = center / (density + 0.5f);
        float[] dot = {0f, 0f, hsv[2]};
        for (int ring = 0; ring <= density; ring++) {
            int count = Math.max(1, ring * 6);
            for (int k = 0; k < count; k++) {
                dot[0] = 360f * k / count;
                dot[1] = ring / (float) density;
                double a = Math.toRadians(dot[0]);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.HSVToColor(dot));
                canvas.drawCircle(center + (float) (Math.cos(a) * ring * step), center + (float) (Math.sin(a) * ring * step), step * 0.45f, paint);
            }
        }
        double a = Math.toRadians(hsv[0]);
        float r = Math.round(hsv[1] * density) * step;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(center + (float) (Math.cos(a) * r), center + (float) (Math.sin(a) * r), step * 0.55f, paint);
        float[] shade = {hsv[0], hsv[1], 0f};
        int parts = 32;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < parts; i++) {
            shade[2] = i / (float) (parts - 1);
            paint.setColor(Color.HSVToColor(shade));
            canvas.drawRect(size * i / parts, size, size * (i + 1) / parts, getHeight(), paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawRect(hsv[2] * size - 3f, size, hsv[2] * size + 3f, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float size = getWidth(), center = size / 2f, step = center / (density + 0.5f);
        if (event.getY() >= size) {
            hsv[2] = Math.max(0f, Math.min(1f, event.getX() / size));
        } else {
            float dx = event.getX() - center, dy = event.getY() - center;
            int ring = Math.min(density, Math.round((float) Math.hypot(dx, dy) / step));
            int count = Math.max(1, ring * 6);
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            hsv[0] = (Math.round((angle + 360f) % 360f / 360f * count) % count) * 360f / count;
            hsv[1] = ring / (float) density;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(getSelectedColor());
        }
        invalidate();
        return true;
    }
}
