package sollebex.nikunj.nikads.view.dice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A six-sided dice: a textured cube of side 2 centred at the origin. The faces carry pips so that
 * DiceFragment's faceMap reads the face in front: +z 1, +x 2, -y 3, +y 4, -x 5, -z 6 (opposite
 * faces add up to 7). The face textures are drawn here with Canvas.
 */
public class D6 {

    /** Four corners per face (triangle strip order): +z, +x, -y, +y, -x, -z, i.e. face n carries n + 1 pips. */
    private static final float[] VERTICES = {
            -1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1,
            1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1,
            -1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1,
            -1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1,
            -1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1,
            1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1,
    };

    /** Pip centres on a 3x3 grid (0..2), per pip count. */
    private static final int[][][] PIP_GRID = {
            {{1, 1}},
            {{0, 0}, {2, 2}},
            {{0, 0}, {1, 1}, {2, 2}},
            {{0, 0}, {2, 0}, {0, 2}, {2, 2}},
            {{0, 0}, {2, 0}, {1, 1}, {0, 2}, {2, 2}},
            {{0, 0}, {2, 0}, {0, 1}, {2, 1}, {0, 2}, {2, 2}},
    };

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;
    private final int[] textures = new int[6];

    public D6(Context context) {
        vertexBuffer = floatBuffer(VERTICES);
        float[] uv = new float[6 * 8];
        // Texture t grows downward in the bitmap, so each strip's two lower corners take t = 1 and
        // the pips stand upright. The same UVs serve every face.
        float[] faceUv = {0, 1, 1, 1, 0, 0, 1, 0};
        for (int face = 0; face < 6; face++) {
            System.arraycopy(faceUv, 0, uv, face * 8, 8);
        }
        textureBuffer = floatBuffer(uv);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // A float is 4 bytes. The GL pointer calls read a direct buffer in native byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        // Rewinds the buffer; otherwise GL would start reading at the end of the data.
        buffer.position(0);
        return buffer;
    }

    /** Makes one texture per face. */
    public void loadGLTexture(GL10 gl) {
        // Needs a current GL context, so call it on the renderer's thread. Textures belong to that
        // context.
        gl.glGenTextures(6, textures, 0);
        for (int face = 0; face < 6; face++) {
            // Face n in VERTICES order gets n + 1 pips, matching the faceMap order in the class
            // comment.
            Bitmap bitmap = faceBitmap(face + 1);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[face]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // texImage2D has already uploaded the pixels, so the bitmap is freed at once.
            bitmap.recycle();
        }
    }

    /**
     * pips must be 1..6; any other value indexes outside PIP_GRID.
     */
    static Bitmap faceBitmap(int pips) {
        int size = 128;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(Color.LTGRAY);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(4, 4, size - 4, size - 4), 20, 20, paint);
        paint.setColor(pips == 1 ? Color.RED : Color.BLACK);
        for (int[] pip : PIP_GRID[pips - 1]) {
            // Grid cells 0, 1 and 2 map to 25%, 50% and 75% of the side. At 128 px the centres are
            // 32, 64 and 96, with radius about 11.5.
            canvas.drawCircle(size * (0.25f + pip[0] * 0.25f), size * (0.25f + pip[1] * 0.25f), size * 0.09f, paint);
        }
        return bitmap;
    }

    public void draw(GL10 gl) {
        gl.glFrontFace(GL10.GL_CCW);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        // Each face is drawn separately so it can bind its own texture. Face n uses vertices
        // 4n..4n+3.
        for (int face = 0; face < 6; face++) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[face]);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, face * 4, 4);
        }
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
