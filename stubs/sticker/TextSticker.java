// Stands in for TextSticker of the sticker view library (not served): text drawn centred over a
// backing drawable, sized to fit it, with a colour, a gradient or texture fill and a shadow.
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final Drawable drawable;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float alpha = 1f;
    private float radius, dx, dy;
    private int color = Color.BLACK;
    private int firstColor = Color.BLACK, secondColor = Color.WHITE;

    /**
     * The context argument is ignored in this stub, and a null drawable fails at once on
     * setBounds; the library's TextSticker uses the context to load resources, including a
     * transparent default background that it substitutes when the drawable is null.
     */
    public TextSticker(Context context, Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int textColor) {
        paint.setShader(null);
        paint.setColor(textColor);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    /** Texture fill: the bitmap is repeated inside the letters. */
    public TextSticker setshader(Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /** Left-to-right gradient fill from first to second colour. */
    public TextSticker setshaderGreident(int firstColor, int secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, firstColor, secondColor, Shader.TileMode.CLAMP));
        return this;
    }

    public int getFirstColor() {
        return firstColor;
    }

    public int getSecondColor() {
        return secondColor;
    }

    /** A radius of 0 removes the shadow. */
    public TextSticker setShadow(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
        paint.setShadowLayer(radius, dx, dy, color);
        return this;
    }

    public float getRadius() {
        return radius;
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    /** The shadow colour. */
    public int getColor() {
        return color;
    }

    /** Opacity from 0 (invisible) to 1. */
    public TextSticker setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Picks the largest text size at which every line fits the backing drawable. */
    public TextSticker resizeText() {
        String[] lines = text.split("\n");
        paint.setTextSize(100f);
        float widest = 1f;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        float byWidth = 100f * getWidth() * 0.9f / widest;
        float byHeight = getHeight() * 0.9f / (lines.length * 1.2f);
        paint.setTextSize(Math.max(1f, Math.min(byWidth, byHeight)));
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setAlpha((int) (alpha * 255));
        drawable.draw(canvas);
        paint.setAlpha((int) (alpha * 255));
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = paint.getTextSize() * 1.2f;
        float y = (getHeight() - lineHeight * lines.length) / 2f + (lineHeight - metrics.ascent - metrics.descent) / 2f;
        for (String line : lines) {
            canvas.drawText(line, getWidth() / 2f, y, paint);
            y += lineHeight;
        }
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
