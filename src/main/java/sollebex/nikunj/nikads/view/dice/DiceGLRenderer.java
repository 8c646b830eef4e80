package sollebex.nikunj.nikads.view.dice;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Provides drawing instructions for a GLSurfaceView object. This class
 * must override the OpenGL ES drawing lifecycle methods:
 * <ul>
 *   <li>{@link android.opengl.GLSurfaceView.Renderer#onSurfaceCreated}</li>
 *   <li>{@link android.opengl.GLSurfaceView.Renderer#onDrawFrame}</li>
 *   <li>{@link android.opengl.GLSurfaceView.Renderer#onSurfaceChanged}</li>
 * </ul>
 */
public class DiceGLRenderer implements GLSurfaceView.Renderer {

    /**
     * Degrees per face turn. Roll targets are whole multiples of it, so the cube comes to rest
     * face-on.
     */
    private static final float FACE_RATIO = 90.0f;
    private D6 cube;

    Dicechanger listener;

    /** Rotation values of the cube */
    private float angleCubeX = 0.0f;
    /** Rotation values of the cube */
    private float angleCubeY = 0.0f;
    /**
     * Degrees per frame the angles step toward their targets. 90 must stay a multiple of it, or
     * the cube stops between faces.
     */
    private static final float SPPED_CUBE = 10.0f;
    private float xRandomResult;
    private float yRandomResult;
    /**
     * Starts true, so the cube stays still until setIsMotionDone(false).
     */
    private boolean motionDone= true;


    /** Constructor to set the handed over context */
    public DiceGLRenderer(Context context) {
        this.cube = new D6(context);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        // Set the background color to black ( rgba ).
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Depth buffer setup.
        gl.glClearDepthf(1.0f);
        // Enables depth testing.
        gl.glEnable(GL10.GL_DEPTH_TEST);
        // The type of depth testing to do.
        gl.glDepthFunc(GL10.GL_LEQUAL);
        // Really nice perspective calculations.
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glShadeModel(GL10.GL_SMOOTH); // use smooth shading
        gl.glDisable(GL10.GL_DITHER);// Disable dithering

        this.cube.loadGLTexture(gl);// Loads the texture to memory.
        gl.glEnable(GL10.GL_TEXTURE_2D); // Enable texture mapping

        Log.e("nikss","onSurfaceChanged: ");
    }


    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Aspect example: a 1080x1920 surface gives 0.5625.
        if (height == 0) height = 1;    // To prevent divide by zero
        float aspect = (float) width / height;

        // Set the view port (display area) to cover the entire window
        gl.glViewport(0, 0, width, height);

        // Setup perspective projection, with aspect ratio matching viewport
        gl.glMatrixMode(GL10.GL_PROJECTION); // Select projection matrix
        gl.glLoadIdentity();                 // Reset projection matrix
        // Use perspective projection
        GLU.gluPerspective(gl, 45, aspect, 0.1f, 100.f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);  // Select model-view matrix
        gl.glLoadIdentity();                 // Reset
    }

    /** Called for drawing the current frame */
    public void onDrawFrame(GL10 gl) {

        // Clears the screen and depth buffer.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        gl.glLoadIdentity();

        // While rolling, push the target angles further whenever the cube has caught up.
        if(angleCubeX<=xRandomResult && !isMotionDone()) {
            xRandomResult += getXMax();
        }
        if(angleCubeY<=yRandomResult && !isMotionDone()) {
            yRandomResult += getYMax();
        }

        if (angleCubeX > xRandomResult) {
            angleCubeX = angleCubeX - SPPED_CUBE;
        }
        if (angleCubeY > yRandomResult) {
            angleCubeY = angleCubeY - SPPED_CUBE;
        }
        // Move the cube into the screen.
        gl.glTranslatef(0.0f, 0.0f, -6f);

        // Called on the GL thread every frame, including while the cube is at rest.
        if(listener!=null){
            listener.onDiceChange(angleCubeX,angleCubeY);
        }

        // Rotate around the axis.
        gl.glRotatef( angleCubeX, 1,0, 0 );
        gl.glRotatef( angleCubeY, 0,1, 0);

        // Draw the cube.
        this.cube.draw(gl);

        gl.glLoadIdentity();

    }

    /**
     * Returns -90 to -540 in steps of 90, i.e. one to six face turns backward.
     */
    private float getXMax() {
        Random r =new Random();
        return (1+r.nextInt((6) )) * -FACE_RATIO;
    }

    private float getYMax() {
        Random r =new Random();
        return (1+r.nextInt((6) ))* -FACE_RATIO;
    }



    public boolean isMotionDone() {
        return motionDone;
    }

    public void setIsMotionDone(boolean flag) {
        this.motionDone = flag;
    }

    public void setDicelistner(Dicechanger listner){
         this.listener=listner;
    }

}
