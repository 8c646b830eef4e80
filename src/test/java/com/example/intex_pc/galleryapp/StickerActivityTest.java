/*
 * Checks the sticker screen's two lists: a category list and a grid of the chosen category's
 * stickers, both built from BaseStickerModel rows saved before or while the screen runs. Clicking
 * a category row refills the grid. A return from StickerManagerActivity with a category name in
 * data must select that category and highlight its row. A return with no result must still show
 * categories added in the meantime.
 */
package com.example.intex_pc.galleryapp;

import static com.example.intex_pc.galleryapp.EditSecondActivityTest.idle;
import static com.example.intex_pc.galleryapp.EditSecondActivityTest.png;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {

    @Test
    public void categoriesShowTheirStickersAndTheStoreResultIsReselected() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Category love gets one sticker and smile gets two, so grid sizes of 1 and 2 tell which
        // category is shown.
        new BaseStickerModel("a.png", "love", 1, png("sticker/love/a.png", Color.RED, 40, 20)).save();
        new BaseStickerModel("b.png", "smile", 1, png("sticker/smile/b.png", Color.GREEN, 20, 20)).save();
        new BaseStickerModel("c.png", "smile", 1, png("sticker/smile/c.png", Color.BLUE, 20, 20)).save();
        // The bundled stickers were unpacked on an earlier run.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("my_first_time", false).commit();
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        idle();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewMainSticker);
        RecyclerView grid = activity.findViewById(R.id.recyclerGridSticker);
        // The first category, love, is expected to be shown at start.
        assertEquals(1, grid.getAdapter().getItemCount());

        // The test expects row 1 to be smile and row 0 to be love.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());

        // The back bar opens the sticker store for a result.
        activity.findViewById(R.id.ly_back).performClick();
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickerManagerActivity.class.getName(), store.getComponent().getClassName());
        // Returning smile in data must select it, although another category is current.
        shadowOf(activity).receiveResult(store, Activity.RESULT_OK, new Intent().putExtra("data", "smile"));
        idle();

        assertEquals(2, grid.getAdapter().getItemCount());
        // A selected row's background is expected to be a ColorDrawable of this colour.
        int selected = activity.getResources().getColor(R.color.collage_sub_light_tools_bg);
        assertEquals(selected, ((ColorDrawable) categories.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
    }

    @Test
    public void categoriesAddedInTheStoreShowOnReturnWithOrWithoutAResult() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        new BaseStickerModel("a.png", "love", 1, png("sticker/love/a.png", Color.RED, 20, 20)).save();
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("my_first_time", false).commit();
        // The controller is kept so the test can pause and resume the activity around the store's
        // result.
        ActivityController<StickerActivity> controller = Robolectric.buildActivity(StickerActivity.class).setup();
        StickerActivity activity = controller.get();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewMainSticker);
        RecyclerView grid = activity.findViewById(R.id.recyclerGridSticker);

        // A category is downloaded, then the store is left with back: no result.
        activity.findViewById(R.id.ly_back).performClick();
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Saved while the store is open, as a download there would be.
        new BaseStickerModel("b.png", "smile", 1, png("sticker/smile/b.png", Color.GREEN, 20, 20)).save();
        // Pausing before the result and resuming after it follows the order Android uses when an
        // activity returns from one it started for a result.
        controller.pause();
        shadowOf(activity).receiveResult(store, Activity.RESULT_CANCELED, null);
        controller.resume();
        idle();
        // The new smile category must appear, although the result carried no data.
        assertEquals(2, categories.getAdapter().getItemCount());

        // A category downloaded and returned: its row is not laid out yet.
        activity.findViewById(R.id.ly_back).performClick();
        store = shadowOf(activity).getNextStartedActivityForResult().intent;
        // zoo gets two stickers and becomes the third category.
        new BaseStickerModel("c.png", "zoo", 1, png("sticker/zoo/c.png", Color.BLUE, 20, 20)).save();
        new BaseStickerModel("d.png", "zoo", 1, png("sticker/zoo/d.png", Color.BLUE, 20, 20)).save();
        // No pause or resume surrounds this result, so the activity must refresh from the result
        // alone.
        shadowOf(activity).receiveResult(store, Activity.RESULT_OK, new Intent().putExtra("data", "zoo"));
        idle();
        // The zoo row is expected at position 2 with its two stickers in the grid, although that
        // row had not been laid out when the result arrived.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        int selected = activity.getResources().getColor(R.color.collage_sub_light_tools_bg);
        assertEquals(selected, ((ColorDrawable) categories.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
        // Clicking row 1, smile with one sticker here, must still switch the grid after a
        // selection made by the store.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
