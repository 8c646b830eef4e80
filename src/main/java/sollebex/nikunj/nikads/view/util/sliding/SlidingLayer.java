package sollebex.nikunj.nikads.view.util.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layer that slides in from the right edge. Closed, only a strip of it shows at the edge and a
 * tap on that strip opens it; open, it covers its parent and its own views get the touches.
 */
public class SlidingLayer extends FrameLayout {
    /**
     * Width in dp of the strip left visible while closed.
     */
    private static final int PEEK_DP = 32;
    private static final int DURATION = 300;
    private boolean opened;

    public SlidingLayer(Context context) {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpened() {
        return opened;
    }

    public void closeLayer(boolean smoothAnim) {
        opened = false;
        slideTo(closedOffset(), smoothAnim);
    }

    private void openLayer(boolean smoothAnim) {
        opened = true;
        slideTo(0, smoothAnim);
    }

    private float closedOffset() {
        // Translation that leaves a 32 dp strip in view. For example, 360 px wide at density 2
        // gives 296. It is never below 0 for a narrow layer.
        return Math.max(0, getWidth() - PEEK_DP * getResources().getDisplayMetrics().density);
    }

    private void slideTo(float x, boolean smoothAnim) {
        // Cancelled first so a running animation cannot end at the old position.
        animate().cancel();
        if (smoothAnim) {
            animate().translationX(x).setDuration(DURATION).start();
        } else {
            setTranslationX(x);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the strip at the edge after a size change. An open layer stays at 0.
        if (!opened) {
            slideTo(closedOffset(), false);
        }
    }

    // While closed, the touches on the strip are the layer's, not its views'
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !opened || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Opens on release, so a single tap opens the layer once.
        if (!opened && event.getAction() == MotionEvent.ACTION_UP) {
            openLayer(true);
        }
        // Every touch is consumed, so none reaches the views beneath the layer.
        return true;
    }
}
