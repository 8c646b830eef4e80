// Stands in for StickerView of the sticker view library used by EditSecondActivity (not served):
// a FrameLayout that draws its stickers over its own content. A touch selects the top sticker
// under the finger, a drag moves it, and the icons at the selected sticker's corners act on it.
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Starts empty, so no corner icons appear until setIcons is called; the library's view sets up
     * delete, zoom and flip icons of its own.
     */
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private Sticker handlingSticker, lastClickedSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked, constrained, dragged;
    private float downX, downY, downDistance, downAngle;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public StickerView addSticker(@NonNull final Sticker sticker) {
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return this;
        }
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(1, Math.max(sticker.getWidth(), sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        return added(sticker);
    }

    /**
     * Places the sticker with its centre at (imgX + xPos * maxWidth, imgY + yPos * maxHeight) of a
     * maxWidth x maxHeight canvas, turned by rotate degrees; the canvas is fitted into this view.
     */
    public StickerView addSticker(@NonNull final Sticker sticker, final int maxWidth, final int maxHeight, final int imgX, final int imgY,
                                  final float xPos, final float yPos, final float rotate) {
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker, maxWidth, maxHeight, imgX, imgY, xPos, yPos, rotate);
                }
            });
            return this;
        }
        float scale = Math.min(getWidth() / (float) maxWidth, getHeight() / (float) maxHeight);
        Matrix m = sticker.getMatrix();
        m.setTranslate(imgX + xPos * maxWidth - sticker.getWidth() / 2f, imgY + yPos * maxHeight - sticker.getHeight() / 2f);
        m.postRotate(rotate, imgX + xPos * maxWidth, imgY + yPos * maxHeight);
        m.postScale(scale, scale);
        m.postTranslate((getWidth() - maxWidth * scale) / 2f, (getHeight() - maxHeight * scale) / 2f);
        return added(sticker);
    }

    private StickerView added(Sticker sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Puts the sticker in the place of the selected one, keeping its placement. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        if (sticker != handlingSticker) {
            sticker.getMatrix().set(handlingSticker.getMatrix());
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** Deselects, so no border or icon is drawn (e.g. before the view is captured). */
    public void clearAllStickerBox() {
        handlingSticker = null;
        invalidate();
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** When constrained, a dragged sticker's centre stays inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null || locked) {
            return;
        }
        float[] c = handlingSticker.getMappedCorners();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
        canvas.drawLine(c[0], c[1], c[2], c[3], paint);
        canvas.drawLine(c[0], c[1], c[4], c[5], paint);
        canvas.drawLine(c[2], c[3], c[6], c[7], paint);
        canvas.drawLine(c[4], c[5], c[6], c[7], paint);
        for (BitmapStickerIcon icon : icons) {
            int p = icon.getPosition();
            icon.draw(canvas, c[p * 2], c[p * 2 + 1], paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && (findIcon(ev) != null || findSticker(ev) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
                currentIcon = findIcon(event);
                if (currentIcon == null) {
                    handlingSticker = findSticker(event);
                }
                if (handlingSticker == null) {
                    invalidate();
                    return false;
                }
                downMatrix.set(handlingSticker.getMatrix());
                float[] center = handlingSticker.getMappedCenter();
                downDistance = distance(center[0], center[1], downX, downY);
                downAngle = angle(center[0], center[1], downX, downY);
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onActionDown(this, event);
                    }
                } else if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    return false;
                }
                // Moves within the touch slop do not drag the sticker; the library moves it from
                // the first move and uses the slop only to tell a click on release.
                dragged |= distance(downX, downY, event.getX(), event.getY()) > touchSlop;
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onActionMove(this, event);
                    }
                } else if (dragged) {
                    Matrix m = handlingSticker.getMatrix();
                    m.set(downMatrix);
                    m.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        float[] c = handlingSticker.getMappedCenter();
                        m.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0], Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                Sticker sticker = handlingSticker;
                BitmapStickerIcon icon = currentIcon;
                currentIcon = null;
                if (icon != null) {
                    if (icon.getIconEvent() != null) {
                        icon.getIconEvent().onActionUp(this, event);
                    }
                } else if (sticker != null && onStickerOperationListener != null) {
                    if (dragged) {
                        onStickerOperationListener.onStickerDragFinished(sticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(sticker);
                        if (sticker == lastClickedSticker && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            onStickerOperationListener.onStickerDoubleTapped(sticker);
                            sticker = null;
                        }
                        lastClickedSticker = sticker;
                        lastClickTime = event.getEventTime();
                    }
                }
                invalidate();
                return true;
            // Second-finger events such as ACTION_POINTER_DOWN land here and are ignored, so there
            // is no two-finger zoom or rotate as in the library.
            default:
                return true;
        }
    }

    /**
     * Only scales; the library's zoom icon scales and rotates in one drag
     * (zoomAndRotateCurrentSticker), split here into this and rotateCurrentSticker.
     */
    void zoomCurrentSticker(MotionEvent event) {
        if (handlingSticker == null || downDistance == 0) {
            return;
        }
        float[] c = centerOf(downMatrix);
        float scale = distance(c[0], c[1], event.getX(), event.getY()) / downDistance;
        handlingSticker.getMatrix().set(downMatrix);
        handlingSticker.getMatrix().postScale(scale, scale, c[0], c[1]);
        invalidate();
    }

    void rotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float[] c = centerOf(downMatrix);
        handlingSticker.getMatrix().set(downMatrix);
        handlingSticker.getMatrix().postRotate(angle(c[0], c[1], event.getX(), event.getY()) - downAngle, c[0], c[1]);
        invalidate();
    }

    void zoomFinished() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    /**
     * Only a horizontal mirror with no direction argument; the library's flipCurrentSticker takes
     * a direction and can also flip vertically.
     */
    void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.getMatrix().preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    private float[] centerOf(Matrix matrix) {
        float[] point = {handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    private BitmapStickerIcon findIcon(MotionEvent event) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int p = icon.getPosition();
            if (BitmapStickerIcon.isHit(c[p * 2], c[p * 2 + 1], event.getX(), event.getY())) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(MotionEvent event) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (!stickers.get(i).isLocked() && stickers.get(i).contains(event.getX(), event.getY())) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
