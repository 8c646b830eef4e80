/*
 * Turns a Picasso bitmap into a square one, of the source's shorter side, holding a circle cut
 * from the source's centre with transparent corners.
 */
package sollebex.nikunj.nikads.view.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a Picasso image to a circle (the centre square of the image).
 */
public class RoundedTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader by half the extra width or height so the circle is centred: a 200x100
        // source gives size 100 and an x offset of -50.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        // Picasso expects the source to be recycled when a transformation returns a new bitmap.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key to tell cached transformed images from untransformed ones.
        return "rounded";
    }
}
