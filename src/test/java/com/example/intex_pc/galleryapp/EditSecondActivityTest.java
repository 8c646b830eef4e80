/*
 * Exercises EditSecondActivity under Robolectric with native graphics. setUp saves sticker and
 * frame rows pointing at single-colour PNGs, puts a yellow 120x90 picture in Constant.finalImage
 * and builds the activity. The tests press tool buttons, list items and dialog buttons, and read
 * the text sticker's private paint by reflection. They also simulate the sticker and lens stores
 * answering with a category, and check the saved JPEG and the ShareActivity it opens. Each
 * interaction is followed by advancing the main looper 300 ms.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.util.Constant;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;
import sticker.DrawableSticker;
import sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditSecondActivityTest {

    private EditSecondActivity activity;

    /** Writes a w x h PNG of one colour under external files and returns its path. */
    static String png(String name, int color, int w, int h) throws Exception {
        // The name is a path relative to the app's external files directory, so sticker/love/a.png
        // needs its parent directories created first.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static void idle() {
        // idleFor moves the fake clock forward 300 ms and runs everything due by then, including
        // short delayed tasks that a plain idle would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric does not start the manifest's providers; Picasso takes its context from this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Category love holds one 40x20 red sticker and smile holds two 20x20 ones. The distinct
        // sizes and colours let the tests tell them apart.
        new BaseStickerModel("a.png", "love", 1, png("sticker/love/a.png", Color.RED, 40, 20)).save();
        new BaseStickerModel("b.png", "smile", 1, png("sticker/smile/b.png", Color.GREEN, 20, 20)).save();
        new BaseStickerModel("c.png", "smile", 1, png("sticker/smile/c.png", Color.BLUE, 20, 20)).save();
        new BaseFrameModel("f.png", "gold", 1, png("frame/gold/f.png", Color.MAGENTA, 60, 45)).save();
        // The activity takes its photo from this static field, so the field must be set before the
        // activity is built.
        Constant.finalImage = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        Constant.finalImage.eraseColor(Color.YELLOW);
        activity = Robolectric.buildActivity(EditSecondActivity.class).setup().get();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void addText(String text) {
        // ly_label opens the text entry; txtDone confirms whatever was typed.
        click(R.id.ly_label);
        ((EditText) activity.findViewById(R.id.edt_text)).setText(text);
        click(R.id.txtDone);
    }

    private void tapItem(int id, int position) {
        AdapterView<?> list = activity.findViewById(id);
        list.performItemClick(null, position, position);
        idle();
    }

    private static Paint paintOf(TextSticker sticker) throws Exception {
        // paint is a private field of TextSticker read by reflection, so renaming it breaks these
        // tests.
        Field field = TextSticker.class.getDeclaredField("paint");
        field.setAccessible(true);
        return (Paint) field.get(sticker);
    }

    @Test
    public void doneAddsATextStickerUnlessTheTextIsEmpty() {
        // Whitespace-only text counts as empty: no sticker is selected and the text tool bar stays
        // hidden.
        addText("   ");
        assertNull(activity.getcurrentSticker());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomtextfunction).getVisibility());

        addText("Hello");
        assertEquals("Hello", ((TextSticker) activity.getcurrentSticker()).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomtextfunction).getVisibility());
    }

    @Test
    public void fontColourAndShadowToolsChangeTheSelectedText() throws Exception {
        addText("Hi");
        TextSticker sticker = (TextSticker) activity.getcurrentSticker();

        // It is setSelection on the font gallery, not a click, that applies font 4. assertNotSame
        // compares Typeface identity.
        click(R.id.iv_font);
        Typeface before = paintOf(sticker).getTypeface();
        ((Gallery) activity.findViewById(R.id.gridViewFont)).setSelection(4);
        idle();
        assertNotSame(before, paintOf(sticker).getTypeface());

        click(R.id.iv_color);
        tapItem(R.id.picker, 2);
        // Colour entries map to EditSecondActivity.mcolors by position, so position 2 gives
        // mcolors[2].
        assertEquals(Color.parseColor(EditSecondActivity.mcolors[2]), paintOf(sticker).getColor());
        // Position 0 is the colour wheel: its dialog's OK gives the picked colour.
        tapItem(R.id.picker, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the wheel dialog with OK, without moving it, is expected to give #FF007F.
        assertEquals(Color.parseColor("#FF007F"), paintOf(sticker).getColor());

        click(R.id.iv_pattern);
        // Opening the pattern tool gives the sticker a shadow offset of 8 and a black shadow
        // colour before anything is picked.
        assertEquals(8f, sticker.getDx(), 0f);
        assertEquals(Color.BLACK, sticker.getColor());
        tapItem(R.id.gridViewBackground, 3);
        assertEquals(Color.parseColor(EditSecondActivity.mcolors[3]), sticker.getColor());
        click(R.id.ic_uparrow);
        // After one press of the up arrow, dy is expected to be 10. reset_shadow then brings dx,
        // dy and radius to a zero sum.
        assertEquals(10f, sticker.getDy(), 0f);
        click(R.id.reset_shadow);
        assertEquals(0f, sticker.getDx() + sticker.getDy() + sticker.getRadius(), 0f);
    }

    @Test
    public void opacityAfterTheKeyboardShowsTheSliderAndLeavesTheShadow() {
        addText("Hi");
        TextSticker sticker = (TextSticker) activity.getcurrentSticker();
        // With the keyboard tool pressed first, opacity must still show its slider and leave the
        // shadow dx unchanged.
        click(R.id.iv_keyboard);
        float dx = sticker.getDx();

        click(R.id.iv_opacity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekbar_opacity).getVisibility());
        assertEquals(dx, sticker.getDx(), 0f);
    }

    @Test
    public void fontPickedAfterAnEditGoesToTheSelectedText() throws Exception {
        addText("A");
        TextSticker first = (TextSticker) activity.getcurrentSticker();
        // The edit-icon handler is called directly for the current sticker A, with a null event.
        // Done then closes the edit so B can be added as a second sticker.
        activity.new TextEditIconEvent().onActionUp(activity.sfcView_faces, null);
        click(R.id.txtDone);
        addText("B");
        TextSticker second = (TextSticker) activity.getcurrentSticker();
        Typeface firstFont = paintOf(first).getTypeface();
        Typeface secondFont = paintOf(second).getTypeface();

        click(R.id.iv_font);
        ((Gallery) activity.findViewById(R.id.gridViewFont)).setSelection(4);
        idle();
        // Only the selected sticker, B, gets the new font; A keeps the very same Typeface object.
        assertNotSame(secondFont, paintOf(second).getTypeface());
        assertSame(firstFont, paintOf(first).getTypeface());
    }

    @Test
    public void lensStoreResultReloadsTheLensList() throws Exception {
        click(R.id.ly_lens);
        // The back button inside the lens panel, viewTemplateLens, opens LenseManagerActivity for
        // a result.
        activity.viewTemplateLens.findViewById(R.id.ly_back).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LenseManagerActivity.class.getName(), store.getComponent().getClassName());
        RecyclerView lenses = activity.viewTemplateLens.findViewById(R.id.frameList);
        int before = lenses.getAdapter().getItemCount();

        // The row is saved only after the store has opened. The extra list item can therefore only
        // come from reloading when the result for category flare arrives.
        new DownloadedLenseResponse("l.png", "flare", png("lens/flare/l.png", Color.CYAN, 20, 20)).save();
        shadowOf(activity).receiveResult(store, Activity.RESULT_OK, new Intent().putExtra("data", "flare"));
        idle();
        assertEquals(before + 1, lenses.getAdapter().getItemCount());
    }

    @Test
    public void stickerTappedInTheGridIsAdded() {
        click(R.id.ly_sticker);
        RecyclerView grid = activity.findViewById(R.id.recyclerGridSticker);
        // Position 0 is the 40x20 love sticker; a width-to-height ratio near 2 shows the fit kept
        // its shape.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagetemplate).performClick();

        DrawableSticker sticker = (DrawableSticker) activity.getcurrentSticker();
        // The 40x20 "love" sticker keeps its shape when fitted to the canvas.
        assertEquals(2f, sticker.getWidth() / (float) sticker.getHeight(), 0.1f);
    }

    @Test
    public void frameChosenIsSetOverThePhoto() {
        click(R.id.ly_frame);
        RecyclerView categories = activity.viewTemplateFrame.findViewById(R.id.frameList);
        // The first tap picks the gold category; the second picks its 60x45 frame from the
        // sub-category list.
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagetemplate).performClick();
        idle();
        RecyclerView frames = activity.viewTemplateFrame.findViewById(R.id.rv_SubCategory);
        frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagetemplate).performClick();

        Bitmap frame = ((BitmapDrawable) activity.iv_frame.getDrawable()).getBitmap();
        // Width 60 shows the image view holds the frame bitmap at its own size; (30, 20) lies
        // inside it.
        assertEquals(60, frame.getWidth());
        assertEquals(Color.MAGENTA, frame.getPixel(30, 20));
    }

    @Test
    public void nextSavesAJpegAndOpensShare() throws Exception {
        // Cleared first so that the path read below must have been set by this click.
        Constant.path = null;
        click(R.id.next);

        byte[] bytes = Files.readAllBytes(new File(Constant.path).toPath());
        // Every JPEG file starts with the bytes FF D8.
        assertTrue((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        // The share intent is used to build ShareActivity, whose preview must be as wide as the
        // editor's lay_image.
        Activity shown = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Bitmap picture = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_share)).getDrawable()).getBitmap();
        assertEquals(activity.lay_image.getWidth(), picture.getWidth());
    }

    @Test
    public void stickerStoreResultReselectsTheReturnedCategory() {
        click(R.id.ly_sticker);
        click(R.id.ly_back);
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickerManagerActivity.class.getName(), store.getComponent().getClassName());

        // The store answers with category smile, whose two stickers fill the grid.
        shadowOf(activity).receiveResult(store, Activity.RESULT_OK, new Intent().putExtra("data", "smile"));
        idle();

        assertEquals(2, activity.stickerGridAdapter.getItemCount());
        RecyclerView categories = activity.findViewById(R.id.recyclerViewMainSticker);
        Context context = RuntimeEnvironment.getApplication();
        View smile = categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_image);
        // Category row 1 is expected to be smile's and to carry the highlight colour
        // collage_sub_light_tools_bg.
        assertEquals(context.getResources().getColor(R.color.collage_sub_light_tools_bg), ((ColorDrawable) smile.getBackground()).getColor());
    }
}
