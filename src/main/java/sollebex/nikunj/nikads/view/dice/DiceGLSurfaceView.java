package sollebex.nikunj.nikads.view.dice;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface that shows the dice: it runs a DiceGLRenderer over a transparent background. The
 * screen's touch listener starts and stops the roll through getmRenderer().setIsMotionDone.
 */
public class DiceGLSurfaceView extends GLSurfaceView {

    private final DiceGLRenderer mRenderer;

    public DiceGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8-bit alpha channel, the translucent holder and the top Z order let the cube show
        // over the layout.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        // The config chooser must be set before setRenderer, and setRenderer may be called only
        // once.
        mRenderer = new DiceGLRenderer(context);
        setRenderer(mRenderer);
    }

    public void setDiceListner(Dicechanger listner) {
        mRenderer.setDicelistner(listner);
    }

    public DiceGLRenderer getmRenderer() {
        return mRenderer;
    }
}
