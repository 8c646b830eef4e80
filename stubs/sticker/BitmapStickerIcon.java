// Stands in for BitmapStickerIcon of the sticker view library (not served): an icon drawn at one
// corner of the selected sticker. Corner: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom.
package sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    /**
     * The radius is fixed at 30 px for every icon; the library's icons have a settable radius.
     */
    static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getPosition() {
        return position;
    }

    void draw(Canvas canvas, float x, float y, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawCircle(x, y, RADIUS, paint);
        int r = (int) (RADIUS * 0.7f);
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }

    static boolean isHit(float x, float y, float touchX, float touchY) {
        float dx = touchX - x, dy = touchY - y;
        return dx * dx + dy * dy <= RADIUS * RADIUS * 1.5f;
    }
}
