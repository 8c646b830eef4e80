/*
 * Walks the start screens and the home screen under Robolectric, checking which activity each card
 * or button starts and that bundled content lands in the database only once. Helpers used here and
 * by other tests: next idles the main looper and takes the next started intent, tap sends a raw
 * touch gesture, and rows counts the four model tables. setUp grants storage permission before
 * each test, so screens reach their content unless a test denies the permission again.
 */
package com.example.intex_pc.galleryapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.BucketRule;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.template.TemplateManagerActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screens, the home screen and their routes to the pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void setUp() {
        // Tests that need the refusal path deny the permission again after this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs 500 ms of main-looper time so that posted or delayed starts happen, then takes the next
     * started intent off the shadow's queue, or null if nothing was started.
     */
    static Intent next(Activity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Dispatches a down and an up at point (1, 1) through dispatchTouchEvent, so touch listeners
     * see the gesture, which performClick would skip.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Total rows across the sticker, background, frame and DownloadedLenseResponse tables, used to
     * tell whether bundled content was added again.
     */
    private static int rows() {
        return SQLite.select().from(BaseStickerModel.class).queryList().size()
                + SQLite.select().from(BaseBGModel.class).queryList().size()
                + SQLite.select().from(BaseFrameModel.class).queryList().size()
                + SQLite.select().from(DownloadedLenseResponse.class).queryList().size();
    }

    /**
     * Starts StartActivity and waits through BucketRule.await until its start card is visible,
     * which these tests treat as the end of the first-start work.
     */
    private static void startOnce() throws InterruptedException {
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        BucketRule.await(() -> start.findViewById(R.id.card_start).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bundledContentIsUnpackedOnceAcrossStartAndHome() throws InterruptedException {
        startOnce();
        // Grouping stickers by cat_name counts distinct categories, two in the bundle.
        assertEquals(2, SQLite.select().from(BaseStickerModel.class).groupBy(sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table.cat_name).queryList().size());
        // Four stickers, four backgrounds, four frames and two rows of the last table make 14
        // rows.
        assertEquals(4 + 4 + 4 + 2, rows());

        // A second start must find the content already there and add nothing.
        startOnce();
        assertEquals(14, rows());

        // ThirdActivity with id "1" must not unpack the content again either.
        Robolectric.buildActivity(ThirdActivity.class, new Intent().putExtra("id", "1")).setup();
        assertEquals(14, rows());
    }

    @Test
    public void startLeadsThroughTheCardsToEachFlow() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.card_start).performClick();
        Intent intent = next(start);
        assertEquals(SecondStartActivity.class.getName(), intent.getComponent().getClassName());

        SecondStartActivity secondStart = Robolectric.buildActivity(SecondStartActivity.class, intent).setup().get();
        secondStart.findViewById(R.id.card_start).performClick();
        intent = next(secondStart);
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());

        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        // The card order gives the id extras "1", "2" and "3", and ThirdActivity must route each
        // one to the flow at the same index.
        int[] cards = {R.id.lay_collage, R.id.template, R.id.frame};
        Class<?>[] flows = {CollagePhotoSelector.class, TemplateManagerActivity.class, CollagePhotoSelectorFrame.class};
        for (int i = 0; i < cards.length; i++) {
            // The cards receive a touch gesture through tap, not performClick.
            tap(second.findViewById(cards[i]));
            Intent third = next(second);
            assertEquals(ThirdActivity.class.getName(), third.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), third.getStringExtra("id"));
            ThirdActivity thirdActivity = Robolectric.buildActivity(ThirdActivity.class, third).setup().get();
            assertEquals(flows[i].getName(), next(thirdActivity).getComponent().getClassName());
        }
    }

    @Test
    public void eachHomeOptionOpensItsPicker() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] options = {R.id.collage, R.id.scapbook, R.id.single, R.id.frame, R.id.collageTemplate,
                R.id.collage_promo_button, R.id.collage_rate, R.id.lens};
        Class<?>[] pickers = {CollagePhotoSelector.class, FreeMultiPhotoSelectorActivity.class,
                FreeSinglePhotoSelectorActivity.class, CollagePhotoSelectorFrame.class, TemplateManagerActivity.class,
                N_FreeMultiPhotoSelectorActivity.class, N_UniqMultiPhotoSelectorActivity.class, N_LencePhotoSelecterActivity.class};
        // Drains anything started while home was set up, so each later next returns only that
        // option's picker.
        next(home);
        for (int i = 0; i < options.length; i++) {
            home.findViewById(options[i]).performClick();
            assertEquals(pickers[i].getName(), next(home).getComponent().getClassName());
        }
    }

    @Test
    public void turningDuringTheFirstStartUnpacksOnce() {
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTasks are queued here instead of run, so the first activity's work and the
        // recreated one's are both pending when the loop below runs them.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // recreate makes the activity go through a configuration change, such as turning the
        // device, during the first start.
        start.recreate();
        // Passing null puts the normal executor back.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Runs over a copy of the captured list.
        for (Runnable task : new ArrayList<>(tasks)) {
            task.run();
        }
        // Lets the tasks' main-thread results run; 14 rows means the content was unpacked once,
        // not twice.
        shadowOf(getMainLooper()).idle();
        assertEquals(14, rows());
    }

    @Test
    public void homeStartsWhenTheBundledContentCannotBeCopied() {
        // No shared storage: the external cache cannot be had.
        ShadowEnvironment.setExternalStorageDirectory(new File("target/no-storage/none").toPath());
        // Home must still start, and with the copy failing no rows are added.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, rows());
    }

    @Test
    public void aStoragePermissionRefusedForGoodIsNotAskedAgainAndTheSettingsPageCanGrantIt() {
        // 92 is the request code these screens are answered with.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // A denial answered with that code must not raise a new request, so the last request is
        // expected to be the same object.
        home.onRequestPermissionsResult(92, storage, denied);
        assertSame(asked, shadowOf(home).getLastRequestedPermission());

        // Marks the bundled content as unpacked on an earlier run, through the first-run flag in
        // MyPrefsFile.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("my_first_time", false).commit();
        for (Class<? extends Activity> screen : new Class[]{StartActivity.class, SecondStartActivity.class}) {
            // The permission is denied again for each screen, because the previous pass granted
            // it.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onRequestPermissionsResult(92, storage, denied);
            // Idles the looper and drops any intent started so far, before the snackbar action is
            // pressed.
            next(activity);
            activity.findViewById(R.id.snackbar_action).performClick();
            // The snackbar action is expected to open a page for a result; that intent is answered
            // below.
            Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            // The page returns a canceled result, so the screen must recheck the permission itself
            // and not rely on the result code.
            shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
            // Eleven seconds of looper time let any delayed work after the return run before the
            // start card is checked.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.card_start).getVisibility());
        }
    }
}
