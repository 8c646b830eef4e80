/*
 * Checks SaveToSD.saveImage through the callbacks it reports to. A good save must write a
 * decodable JPEG of the bitmap's size into a named sub-folder of the app's pictures directory, and
 * report its path and file URI. A folder that cannot be made must reach onSavingException, with no
 * path reported.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveToSDTest {

    /**
     * Records whatever saveImage reports, so a test can tell which outcome arrived; the fields of
     * a callback that is never called stay null.
     */
    static class Result implements SaveDoneListener {
        String path;
        Uri uri;
        Exception error;

        @Override
        public void onSaveDone(String filePath, Uri fileUri) {
            path = filePath;
            uri = fileUri;
        }

        @Override
        public void onSavingException(Exception e) {
            error = e;
        }
    }

    @Test
    public void savesAJpegInTheAppPicturesFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Result result = new Result();

        SaveToSD.saveImage(app, bitmap, SaveDIR.PICTURESAPPDIR, "CollagePro", Bitmap.CompressFormat.JPEG, result);

        assertNull(result.error);
        File file = new File(result.path);
        // The file must sit in a sub-folder named after the folder argument, inside the app's
        // external pictures directory.
        assertEquals(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "CollagePro"), file.getParentFile());
        assertEquals(Uri.fromFile(file), result.uri);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A JPEG file begins with the bytes FF D8; masking with 0xFF turns the signed bytes into 0
        // to 255 before comparing.
        assertTrue("JPEG start of image", (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8);
        Bitmap back = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Decoding the file back must give the original 40 by 30 size.
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
    }

    @Test
    public void reportsTheExceptionWhenTheFolderCannotBeMade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The pictures directory is made first so the blocking file can be created inside it.
        pictures.mkdirs();
        // A plain file where the sub-folder should be.
        new File(pictures, "taken").createNewFile();
        Result result = new Result();

        // Saving into "taken" needs a directory at a path where a plain file already stands.
        SaveToSD.saveImage(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), SaveDIR.PICTURESAPPDIR, "taken", Bitmap.CompressFormat.JPEG, result);

        assertTrue(result.error != null);
        assertNull(result.path);
    }
}
