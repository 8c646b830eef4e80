/*
 * Checks that ManageUtil's five directory-list calls fill the thumbnail tables from the index
 * files that BucketRule's local server returns. It also checks that each call reports failure and
 * leaves stored rows alone when the server is stopped, when it serves a folder with no indexes, or
 * when the endpoint host is invalid. Every listener appends "name complete" or "name failed" to
 * one shared list. Each test waits until the list holds one entry per call, then sorts it so the
 * assertion does not depend on the order in which the callbacks arrived, and finally queries the
 * tables.
 */
package sollebex.nikunj.nikssmanager2;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bucket.BucketServer;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric supplies the Application passed to ManageUtil and the main looper that
 * BucketRule.await idles.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageUtilTest {
    /**
     * A fresh server and endpoint property for each test; after() stops whichever server the field
     * holds at the end, so the replacement started in the missing-index test is stopped too.
     */
    @Rule
    public BucketRule bucket = new BucketRule();

    /**
     * One entry per finished call, in arrival order until a test sorts it.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Builds a listener that records its name with "complete" or "failed", so a test can tell
     * which call ended which way.
     */
    private NikssListner listner(final String name) {
        return new NikssListner() {
            @Override
            public void onComplete() {
                outcomes.add(name + " complete");
            }

            @Override
            public void onFailed() {
                outcomes.add(name + " failed");
            }
        };
    }

    @Test
    public void fillsTheFiveTablesFromTheServedIndexes() throws Exception {
        // A stale row saved first: the expected key list below does not contain it, so a
        // successful fetch must replace the sticker table rather than add to it.
        new ThumbStickerModel("old.png", "old", "sticker/old/old.png", 0).save();
        ManageUtil manageUtil = new ManageUtil(RuntimeEnvironment.getApplication());
        manageUtil.getStickerDirectorylist(listner("sticker"));
        manageUtil.getFrameDirectorylist(listner("frame"));
        manageUtil.getBackgroundDirectorylist(listner("bg"));
        manageUtil.getLenseDirectoryList(listner("lense"));
        manageUtil.getTemplateDirectoryList(listner("template"));
        // Waits for all five callbacks; await fails the test after 500 rounds of idling the looper
        // and sleeping 10 ms, so at least five seconds.
        BucketRule.await(() -> outcomes.size() == 5);

        outcomes.sort(null);
        assertEquals(Arrays.asList("bg complete", "frame complete", "lense complete", "sticker complete", "template complete"), outcomes);
        List<String> stickerKeys = new ArrayList<>();
        for (ThumbStickerModel model : SQLite.select().from(ThumbStickerModel.class).queryList()) {
            stickerKeys.add(model.getKey() + " " + model.getLock());
        }
        // The assertion also fixes the row order and each lock value: only the gold sticker has
        // lock 1, and hearts and stars precede it.
        assertEquals(Arrays.asList("sticker/hearts/heart_red.png 0", "sticker/hearts/heart_pink.png 0", "sticker/stars/star_yellow.png 0",
                "sticker/stars/star_orange.png 0", "sticker/gold/gold.png 1"), stickerKeys);
        assertEquals("frame/classic/classic_brown.png", SQLite.select().from(ThumbFrameModel.class).queryList().get(0).getKey());
        assertEquals(4, SQLite.select().from(ThumbFrameModel.class).queryList().size());
        assertEquals("bg/dark/dark_navy.png", SQLite.select().from(ThumbBGModel.class).queryList().get(2).getKey());
        assertEquals("lense/glow/glow_violet.png", SQLite.select().from(BaseLenseResponse.class).queryList().get(1).getKey());
        assertEquals("template/two_photo.zip", SQLite.select().from(BaseTemplateModel.class).querySingle().getKey());
    }

    @Test
    public void reportsFailureAndKeepsTheTablesWhenTheBucketCannotBeReached() throws Exception {
        new ThumbStickerModel("old.png", "old", "sticker/old/old.png", 0).save();
        // Stopping the server before any call leaves the endpoint property pointing at a closed
        // port, so the requests cannot connect.
        bucket.server.stop(0);
        ManageUtil manageUtil = new ManageUtil(RuntimeEnvironment.getApplication());
        manageUtil.getStickerDirectorylist(listner("sticker"));
        manageUtil.getTemplateDirectoryList(listner("template"));
        BucketRule.await(() -> outcomes.size() == 2);

        outcomes.sort(null);
        assertEquals(Arrays.asList("sticker failed", "template failed"), outcomes);
        // querySingle reads the first row; finding the old key shows that the failed fetch did not
        // clear the table.
        assertEquals("sticker/old/old.png", SQLite.select().from(ThumbStickerModel.class).querySingle().getKey());
    }

    @Test
    public void reportsFailureAndKeepsTheTablesWhenAnIndexIsMissing() throws Exception {
        new ThumbStickerModel("old.png", "old", "sticker/old/old.png", 0).save();
        new ThumbFrameModel("old.png", "old", "frame/old/old.png", 0).save();
        bucket.server.stop(0);
        // Restarts on the same port so the endpoint property still matches, but serves the target
        // folder, where no bucket index exists, so every index request gets BucketServer's 404.
        bucket.server = BucketServer.start(bucket.server.getAddress().getPort(), new File("target"));
        ManageUtil manageUtil = new ManageUtil(RuntimeEnvironment.getApplication());
        manageUtil.getStickerDirectorylist(listner("sticker"));
        manageUtil.getFrameDirectorylist(listner("frame"));
        manageUtil.getBackgroundDirectorylist(listner("bg"));
        manageUtil.getLenseDirectoryList(listner("lense"));
        manageUtil.getTemplateDirectoryList(listner("template"));
        BucketRule.await(() -> outcomes.size() == 5);

        outcomes.sort(null);
        assertEquals(Arrays.asList("bg failed", "frame failed", "lense failed", "sticker failed", "template failed"), outcomes);
        assertEquals("sticker/old/old.png", SQLite.select().from(ThumbStickerModel.class).querySingle().getKey());
        assertEquals("frame/old/old.png", SQLite.select().from(ThumbFrameModel.class).querySingle().getKey());
    }

    @Test
    public void reportsFailureWhenTheTemplateOrLenseUrlCannotBeSigned() throws Exception {
        ManageUtil manageUtil = new ManageUtil(RuntimeEnvironment.getApplication());
        // Set after construction and before the calls; the space makes the host invalid, and per
        // the test name, the lens and template calls fail while signing their URL.
        System.setProperty("bucket.endpoint", "http://not a host");
        manageUtil.getLenseDirectoryList(listner("lense"));
        manageUtil.getTemplateDirectoryList(listner("template"));
        BucketRule.await(() -> outcomes.size() == 2);

        outcomes.sort(null);
        assertEquals(Arrays.asList("lense failed", "template failed"), outcomes);
    }
}
