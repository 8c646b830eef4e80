package sollebex.nikunj.nikads.view.spinwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.spinwheel.model.LuckyItem;

/**
 * A wheel of coloured slices with their labels and a fixed pointer at the top. Item 0's slice is
 * centred under the pointer at rest; item i follows clockwise. startLuckyWheelWithTargetIndex
 * spins the wheel clockwise for the set number of rounds, stops with the target slice under the
 * pointer and reports the target index. Target indexes count from 1: index n is item n - 1, so
 * LuckyWheelFragment's labels "1".."9" are the coins it adds.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path pointer = new Path();
    private List<LuckyItem> items = new ArrayList<>();
    /**
     * Five full turns unless setRound changes it.
     */
    private int round = 5;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is kept as given, not copied; invalidate redraws the wheel with it.
     */
    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    /** Full turns made before the wheel stops. */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Needs at least one item, and index should be 1..items.size().
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        // Item i sits at i * sweep clockwise from the top, so turning by -i * sweep (mod 360) brings it up.
        float start = angle % 360f;
        // Example: 9 items give sweep 40. With round 5 and index 3, end = 1800 + 280 = 2080, which
        // is -80 mod 360, so item 2 at 80° stops under the pointer. Because start < 360, end -
        // start is at least (round - 1) * 360, so the spin always runs clockwise.
        float end = round * 360f + (360f - (index - 1) * sweep) % 360f;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // 250 ms per turn: five rounds take 1.25 s.
        animator.setDuration(round * 250L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // angle keeps the final value, so the next spin starts from where this one
                // stopped.
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reported only once the animation ends. With no listener the wheel simply stops.
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // The wheel fits the smaller side; a 92% radius leaves room for the pointer.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2f * 0.92f;
        float sweep = 360f / items.size();
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 6f);
        canvas.save();
        // Positive Canvas rotation is clockwise on screen, so a growing angle turns the wheel
        // clockwise.
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            // -90 is the top in Canvas angles. Shifting back half a sweep centres slice i at i *
            // sweep clockwise from the top; with 9 items, item 0 spans -110 to -70.
            float startAngle = -90f + i * sweep - sweep / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(items.get(i).color);
            canvas.drawArc(rect, startAngle, sweep, true, paint);
            // A white outline over each fill keeps neighbouring slices apart.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawArc(rect, startAngle, sweep, true, paint);
            canvas.save();
            // Rotates the label to its slice's centre line and draws it at 70% of the radius
            // toward the rim.
            canvas.rotate(i * sweep, cx, cy);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(items.get(i).text, cx, cy - radius * 0.7f, paint);
            canvas.restore();
        }
        // The pointer is drawn after restore so it stays fixed while the wheel turns.
        canvas.restore();
        pointer.reset();
        // The base sits on the top edge of the square and the tip reaches 80% of the radius, just
        // inside the rim.
        pointer.moveTo(cx - radius / 10f, cy - size / 2f);
        pointer.lineTo(cx + radius / 10f, cy - size / 2f);
        pointer.lineTo(cx, cy - radius * 0.8f);
        pointer.close();
        // The style is still FILL from the last label, so the pointer is filled.
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}
