/*
 * Drives the photo pickers under Robolectric against a media store of three solid-colour images,
 * then checks where each picker's next button leads and what the started intent carries. setUp
 * registers the Gallery provider under the MediaStore authority and gives each image URI a PNG
 * stream, so pickers that query and decode see red, green and blue in that order. The pick helper
 * clicks grid cells and then next, and StartFlowTest.next idles the looper and returns the started
 * intent. The tests chain these steps, building each following activity from the intent the
 * previous one started.
 */
package com.example.intex_pc.galleryapp;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.example.intex_pc.galleryapp.a_template.CollagePhotoSelector_new;
import com.example.intex_pc.galleryapp.util.Constant;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import sollebex.nikunj.nikssmanager2.ui.template.TemplateManagerActivity;

import static com.example.intex_pc.galleryapp.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo pickers, SecondPicker's routes and the template flow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerFlowTest {
    /**
     * Index i-1 holds the colour of gallery image i, so image 1 is red, 2 green and 3 blue.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /** The gallery: three images, each a plain colour. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, and addRow throws unless a
            // row has exactly that many values, so callers must ask for six columns; any URI other
            // than the external images table gets an empty cursor with those columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Row i has id i and path /sdcard/i.png; the fourth value falls as i grows (99, 98,
            // 97), and the last two values are equal for all three rows.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                for (int i = 1; i <= COLORS.length; i++)
                    cursor.addRow(new Object[]{String.valueOf(i), "/sdcard/" + i + ".png", 0, 100 - i, "1", "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a PNG type, matching the streams registered in setUp.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Builds the content URI for gallery image i; for example, i = 2 gives the external images URI
     * with /2 appended, the id that Gallery row 2 carries.
     */
    private static Uri image(int i) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i));
    }

    /**
     * Encodes a 40 by 40 bitmap filled with one colour as a lossless PNG and returns it as an
     * in-memory stream, so each call yields a new stream positioned at its start.
     */
    private static InputStream png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Before
    public void setUp() {
        // Picasso takes its context from this provider, which Robolectric does not start by
        // itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Registering under the MediaStore authority sends the pickers' media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        for (int i = 1; i <= COLORS.length; i++) {
            // Copied into a final local so each supplier lambda keeps its own colour and not the
            // loop counter.
            final int color = COLORS[i - 1];
            // The supplier runs on each open of the URI, so an image can be decoded more than
            // once.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(image(i), () -> png(color));
        }
    }

    /**
     * Clicks the given grid positions in order, then the next button; a position may repeat.
     */
    private static void pick(Activity picker, int... positions) {
        GridView grid = picker.findViewById(R.id.gv_photos);
        // Makes the adapter create the grid's child views; without this, getChildAt returns null.
        shadowOf(grid).populateItems();
        // Each click passes the position as the row id too.
        for (int position : positions)
            grid.performItemClick(grid.getChildAt(position), position, position);
        picker.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void aPickerPassesTheSelectedPhotosToSecondPickerWithItsIds() {
        Activity picker = Robolectric.buildActivity(N_LencePhotoSelecterActivity.class).setup().get();
        // Position 2 is clicked twice, and the test expects the second click to drop it, leaving
        // positions 0 and 1, which are images 1 and 2.
        pick(picker, 0, 2, 2, 1);
        Intent intent = next(picker);
        assertEquals(SecondPicker.class.getName(), intent.getComponent().getClassName());
        // This picker is expected to tag its photos with ids 7, which SecondPicker routes to
        // N_LenceEditor in the routing test below.
        assertEquals(7, intent.getIntExtra("ids", 0));
        assertEquals(Arrays.asList(image(1).toString(), image(2).toString()), intent.getStringArrayListExtra("uris"));

        picker = Robolectric.buildActivity(CollagePhotoSelectorFrame.class).setup().get();
        // One photo is below the frame picker's minimum of four, so next must start nothing and
        // show a toast.
        pick(picker, 0);
        assertNull(next(picker));
        assertEquals("Choose at least 4 photos", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens SecondPicker with the given ids and the first count gallery images, presses its next
     * button and returns the intent it started, or null when it refused; a count of 0 sends an
     * empty list.
     */
    private static Intent secondPicker(int ids, int count) {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 1; i <= count; i++)
            uris.add(image(i).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondPicker.class)
                .putExtra("ids", ids).putStringArrayListExtra("uris", uris);
        SecondPicker picker = Robolectric.buildActivity(SecondPicker.class, intent).setup().get();
        picker.findViewById(R.id.next).performClick();
        return next(picker);
    }

    @Test
    public void secondPickerRoutesEachIdsToItsEditor() {
        // Index ids-1 holds the editor expected for that ids value; ids 2 and 3 share
        // FreeCollageActivity, and ids 6 and 8 share N_uniqframeeditor.
        Class<?>[] editors = {CollageActivity.class, FreeCollageActivity.class, FreeCollageActivity.class,
                CollageFrameActivity.class, N_3dframeeditor.class, N_uniqframeeditor.class, N_LenceEditor.class,
                N_uniqframeeditor.class};
        for (int ids = 1; ids <= 8; ids++)
            assertEquals(editors[ids - 1].getName(), secondPicker(ids, 4).getComponent().getClassName());

        // With no photos, SecondPicker must refuse and ask for images.
        assertNull(secondPicker(1, 0));
        assertEquals("You need to go back and choose image first", ShadowToast.getTextOfLatestToast());
        // ids 4 is expected to refuse three photos, with its own message, while four pass in the
        // loop above.
        assertNull(secondPicker(4, 3));
        assertEquals("You need to go back and must choose Four Images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondPickerRemovesAPhoto() {
        ArrayList<String> uris = new ArrayList<>(Arrays.asList(image(1).toString(), image(2).toString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondPicker.class)
                .putExtra("ids", 1).putStringArrayListExtra("uris", uris);
        SecondPicker picker = Robolectric.buildActivity(SecondPicker.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recylerview);
        // The RecyclerView creates its rows only once it is measured and laid out; without this
        // step, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Closes the first row, image 1, so only image 2 should be passed on.
        list.getChildAt(0).findViewById(R.id.iv_close).performClick();
        picker.findViewById(R.id.next).performClick();
        assertEquals(Arrays.asList(image(2).toString()), next(picker).getStringArrayListExtra("uris"));
    }

    @Test
    public void theTemplateIsUnzippedAndItsPhotosArePutInPlace() throws Exception {
        // The template archive is copied from the stubs folder into the app's external cache, so
        // its absolute path can be returned as the store's result.
        File zip = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "two_photo.zip");
        try (InputStream in = new java.io.FileInputStream("stubs/bucket/aani-collage/template/two_photo.zip");
             FileOutputStream out = new FileOutputStream(zip)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the copy.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.collageTemplate).performClick();
        Intent store = next(home);
        assertEquals(TemplateManagerActivity.class.getName(), store.getComponent().getClassName());
        // Answers the store with the archive's path in the data extra.
        shadowOf(home).receiveResult(store, Activity.RESULT_OK, new Intent().putExtra("data", zip.getAbsolutePath()));
        Intent intent = next(home);
        assertEquals(CollagePhotoSelector_new.class.getName(), intent.getComponent().getClassName());
        // The template is expected to be unzipped into Constant.templateModel with two photo
        // slots.
        assertEquals(2, Constant.templateModel.getPhotos().size());

        Activity selector = Robolectric.buildActivity(CollagePhotoSelector_new.class, intent).setup().get();
        // Positions 0 and 2 are the red and blue images, one for each slot.
        pick(selector, 0, 2);
        assertEquals(EditSecondActivity.class.getName(), next(selector).getComponent().getClassName());
        Bitmap picture = Constant.finalImage;
        // Sampling mid-height in the left and right quarters checks that the first pick lands in
        // the left slot and the second in the right.
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 4, picture.getHeight() / 2));
        assertEquals(Color.BLUE, picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 2));
    }
}
