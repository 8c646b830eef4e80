/*
 * Drives the sticker, frame, lens and template store activities under Robolectric against
 * BucketRule's local server. Each activity loads its category list from the served indexes. A tap
 * on a row downloads that category and finishes the activity with RESULT_OK. The tests then check
 * the result intent's data extra, the rows written to the downloaded tables, and the files on
 * disk. They also check that tapping a locked category only shows a toast and leaves the activity
 * open.
 */
package sollebex.nikunj.nikssmanager2.ui;

import android.app.Activity;
import android.widget.ListView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import net.lingala.zip4j.core.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sollebex.nikunj.nikssmanager2.BucketRule;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.template.TemplateManagerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseManagerActivityTest {
    @Rule
    public BucketRule bucket = new BucketRule();

    /**
     * Opens the store, waits for its list, taps the row that starts with row and returns the
     * activity once it has finished.
     */
    private Activity pick(Class<? extends BaseManagerActivity> store, String row) throws Exception {
        // setup() takes the activity through create, start and resume, so its list request starts
        // here.
        final Activity activity = Robolectric.buildActivity(store).setup().get();
        final ListView list = activity.findViewById(R.id.list_category);
        // The list has no adapter until the category list has loaded.
        BucketRule.await(() -> list.getAdapter() != null);
        // Clicks every row whose text starts with row, passing the position as both position and
        // id.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().startsWith(row))
                list.performItemClick(null, i, i);
        }
        // The download ends with finish(); await polls for it and fails after about five seconds.
        BucketRule.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }

    @Test
    public void stickerStoreDownloadsAnOpenCategoryAndReturnsItsName() throws Exception {
        Activity locked = Robolectric.buildActivity(StickerManagerActivity.class).setup().get();
        final ListView list = locked.findViewById(R.id.list_category);
        // Three categories are listed, and the third, gold, is marked locked.
        BucketRule.await(() -> list.getCount() == 3);
        assertEquals("gold (locked)", list.getItemAtPosition(2));
        list.performItemClick(null, 2, 2);
        assertEquals("This category is locked", ShadowToast.getTextOfLatestToast());
        assertFalse(locked.isFinishing());

        Activity activity = pick(StickerManagerActivity.class, "hearts");
        assertEquals("hearts", shadowOf(activity).getResultIntent().getStringExtra("data"));
        for (BaseStickerModel model : SQLite.select().from(BaseStickerModel.class).queryList()) {
            assertEquals("hearts", model.getCat_name());
            // Each stored sticker must have the same length as its source file with the same name
            // under the served hearts folder, as a check that the whole file was written.
            assertEquals(new File("stubs/bucket/aani-collage/sticker/hearts", new File(model.getStore_path()).getName()).length(), new File(model.getStore_path()).length());
        }
        // Only the two hearts stickers were stored.
        assertEquals(2, SQLite.select().from(BaseStickerModel.class).queryList().size());
    }

    @Test
    public void frameAndLenseStoresReplaceTheRowsOfACategoryDownloadedAgain() throws Exception {
        pick(FrameManagerActivity.class, "modern");
        // Downloading modern a second time must still leave two rows, so a repeat download
        // replaces the category's rows instead of adding to them.
        pick(FrameManagerActivity.class, "modern");
        assertEquals(2, SQLite.select().from(BaseFrameModel.class).queryList().size());
        for (BaseFrameModel model : SQLite.select().from(BaseFrameModel.class).queryList()) {
            assertTrue(new File(model.getStore_path()).isFile());
        }

        pick(LenseManagerActivity.class, "glow");
        DownloadedLenseResponse lense = SQLite.select().from(DownloadedLenseResponse.class).querySingle();
        // The lens file is stored in a Lens folder under its own file name, and it must exist.
        assertTrue(lense.getSrc_path().endsWith("Lens/glow_violet.png") && new File(lense.getSrc_path()).isFile());
    }

    @Test
    public void templateStoreReturnsTheZipHoldingItsIndex() throws Exception {
        Activity activity = pick(TemplateManagerActivity.class, "two_photo");
        String path = shadowOf(activity).getResultIntent().getStringExtra("data");
        assertTrue(path.endsWith("template/two_photo.zip"));
        // The returned zip must contain two_photo/index.json, which is looked up through zip4j's
        // file header.
        assertNotNull(new ZipFile(path).getFileHeader("two_photo/index.json"));
    }
}
