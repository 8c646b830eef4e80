package com.example.intex_pc.galleryapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Writes a bitmap to a new file in the app's Pictures folder and reports the result to a
 * SaveDoneListener before returning.
 */
public class SaveToSD {

    /**
     * Same as the overload below with folder null, so the file goes straight into the Pictures
     * folder.
     */
    public static void saveImage(Context context, Bitmap bitmap, SaveDIR saveDIR, Bitmap.CompressFormat format, SaveDoneListener listener) {
        saveImage(context, bitmap, saveDIR, null, format, listener);
    }

    /**
     * folder, when not null, is a sub-folder of the Pictures folder. The file is named
     * IMG_<current millis> with the format as extension (".jpeg" for JPEG).
     */
    public static void saveImage(Context context, Bitmap bitmap, SaveDIR saveDIR, String folder, Bitmap.CompressFormat format, SaveDoneListener listener) {
        // The app's external files need no storage permission; the folder and its files go away
        // when the app is uninstalled.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder != null) {
            dir = new File(dir, folder);
        }
        // The name comes from the clock, so two saves in the same millisecond get the same name
        // and the second overwrites the first. Locale.US keeps the extension ASCII in any device
        // language.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "." + format.name().toLowerCase(Locale.US));
        try {
            // isDirectory is checked first because mkdirs returns false for a folder that already
            // exists.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 95 only matters for lossy formats; PNG ignores it. compress returning
                // false means nothing usable was written.
                if (!bitmap.compress(format, 95, out)) {
                    throw new IOException("cannot compress the bitmap");
                }
            } finally {
                // The stream is closed on both paths, so the file can be deleted below.
                out.close();
            }
        } catch (Exception e) {
            // Removes a partly written or empty file so no broken picture is left behind.
            // Exceptions from the listener calls are not caught here.
            file.delete();
            listener.onSavingException(e);
            return;
        }
        listener.onSaveDone(file.getAbsolutePath(), Uri.fromFile(file));
    }
}
