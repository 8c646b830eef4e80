/*
 * Drives the collage editors under Robolectric with native graphics, feeding each one real
 * single-colour PNG photos and checking the resulting pictures by sampling pixels. Helpers build
 * an editor from a list of colours, press tools and list items by id or label, and synthesise
 * multi-touch events. Next leads either to EditSecondActivity, whose picture is read from
 * Constant.finalImage, or to ShareActivity, whose saved JPEG is decoded from Constant.path. Clicks
 * are followed by idling the main looper so posted work finishes before assertions run.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.util.Constant;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorsTest {
    /**
     * A fresh directory per test, removed afterwards; every photo made by png lives here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Editors whose Next opens EditSecondActivity. CollageFrameActivity is tested separately
     * because its Next saves a file and opens ShareActivity instead.
     */
    private static final Class<?>[] NEXT_EDITORS = {CollageActivity.class, FreeCollageActivity.class,
            N_3dframeeditor.class, N_uniqframeeditor.class, N_LenceEditor.class};

    /** A PNG of one colour in the temp folder. */
    private File png(int color) throws Exception {
        // The bitmap is solid 60x60 ARGB. PNG is lossless, so the photo keeps the exact colour
        // that has() later looks for, and the quality argument 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** The editor started with one photo of each colour, as SecondPicker starts it. */
    private <T extends Activity> T open(Class<T> editor, int... colors) throws Exception {
        // Each colour becomes one file URI string, so open(X, RED, BLUE) passes a two-element
        // "uris" list. setup() takes the activity through create, start, resume and visible, so
        // views are laid out when it returns.
        ArrayList<String> uris = new ArrayList<String>();
        for (int color : colors) {
            uris.add(Uri.fromFile(png(color)).toString());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putStringArrayListExtra("uris", uris);
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Clicks may post work to the main looper; idling runs that work before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the tool button with this text. */
    private static void tool(Activity activity, int textId) {
        ViewGroup tools = (ViewGroup) activity.findViewById(R.id.tools);
        // Every child of R.id.tools is cast to TextView and compared with the resolved string. The
        // loop has no break, so every child carrying that label is clicked.
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (((TextView) tools.getChildAt(i)).getText().equals(activity.getString(textId))) {
                tools.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the item at a position, passing the same number as its id and no view. Unlike the
     * other helpers, it does not idle the looper.
     */
    private static void pick(Activity activity, int listId, int position) {
        ((AdapterView<?>) activity.findViewById(listId)).performItemClick(null, position, position);
    }

    /** Taps the first item of a panel's recycler list. */
    private static void tapFirst(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null until row 0 has been laid out, which makes
        // this line throw NullPointerException. The click goes to the row's imagetemplate child.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagetemplate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float... xy) {
        // Values in xy are read as x,y pairs, one pointer per pair, with ids 0, 1 and so on.
        // touch(v, MOVE, 80, 90, 80, 170) makes two pointers, and an odd trailing value is
        // ignored.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1. Only the action, pointer count, ids and coordinates vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Next opens EditSecondActivity; the picture it hands on. */
    private static Bitmap next(Activity activity) {
        click(activity, R.id.next);
        // getNextStartedActivity removes the intent from the shadow's queue, so a second next() on
        // the same activity checks the intent from the second click.
        assertEquals(EditSecondActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The editor leaves its result in the static Constant.finalImage, not in the intent.
        return Constant.finalImage;
    }

    private static boolean has(Bitmap bitmap, int color) {
        // Compares exact ARGB values over every pixel. One matching pixel is enough, so a photo
        // drawn scaled or partly covered still counts.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (pixel == color) {
                return true;
            }
        }
        return false;
    }

    private static void assertNear(int expected, int actual) {
        // Red, green and blue may each differ by at most 23, and alpha is ignored, which tolerates
        // JPEG loss. For example, 0xFFFF5F6D against 0xFFF0606D differs by 15, 1 and 0 and passes.
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    @Test
    public void everyEditorHandsItsPhotosOnToTheEditingScreen() throws Exception {
        for (Class<?> editor : NEXT_EDITORS) {
            // The cast is unchecked. Every class in NEXT_EDITORS is an Activity, and the class
            // name serves as the failure message.
            Bitmap picture = next(open((Class<? extends Activity>) editor, Color.RED, Color.BLUE));
            assertTrue(editor.getSimpleName(), has(picture, Color.RED) && has(picture, Color.BLUE));
        }
    }

    @Test
    public void collageFrameSavesTheFourPhotosInAFrameAndShares() throws Exception {
        Activity activity = open(CollageFrameActivity.class, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        View collage = activity.findViewById(R.id.collage);
        // The collage view's size, read after layout, is taken as the saved picture's size. The
        // four samples fall at the quadrant centres: red top-left through yellow bottom-right, in
        // the order the photos were passed.
        int w = collage.getWidth(), h = collage.getHeight();

        click(activity, R.id.next);

        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Constant.path.endsWith(".jpeg") && Constant.path.contains("CollagePro"));
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        assertNear(Color.RED, saved.getPixel(w / 4, h / 4));
        assertNear(Color.GREEN, saved.getPixel(3 * w / 4, h / 4));
        assertNear(Color.BLUE, saved.getPixel(w / 4, 3 * h / 4));
        assertNear(Color.YELLOW, saved.getPixel(3 * w / 4, 3 * h / 4));
        // The frame around the photos is the white background.
        assertNear(Color.WHITE, saved.getPixel(2, h / 2));
    }

    @Test
    public void panelsChangeTheBackgroundAndTheBorderOfThePicture() throws Exception {
        // Colour from the collage background panel.
        Activity collage = open(CollageActivity.class, Color.RED, Color.BLUE);
        tool(collage, R.string.panel_background);
        pick(collage, R.id.list_color, 5);
        // The test expects colour-list entry 5 to be pure green and samples a corner where the
        // background shows.
        assertEquals(Color.GREEN, next(collage).getPixel(2, 2));

        // Gradient of the gradient bar (first: 0xFFFF5F6D to 0xFFFFC371, top to bottom).
        Activity frame = open(CollageFrameActivity.class, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        tool(frame, R.string.panel_gradient);
        pick(frame, R.id.horizontalGradientListView, 0);
        click(frame, R.id.next);
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        // Pixels two rows in from the top and from the bottom lie in the frame around the photos,
        // where the gradient's end colours show. assertNear absorbs JPEG loss.
        assertNear(0xFFFF5F6D, saved.getPixel(2, 2));
        assertNear(0xFFFFC371, saved.getPixel(2, saved.getHeight() - 3));

        // Border (border_01: a white 8dp frame) over a black background.
        Activity uniq = open(N_uniqframeeditor.class, Color.BLACK);
        // The background is forced to black so the white border contrasts with it. Column 2 must
        // fall inside the border and column 12 outside it.
        uniq.findViewById(R.id.collage).setBackgroundColor(Color.BLACK);
        tool(uniq, R.string.tool_border);
        pick(uniq, R.id.horizontalListView1, 0);
        Bitmap picture = next(uniq);
        assertEquals(Color.WHITE, picture.getPixel(2, picture.getHeight() / 2));
        assertEquals(Color.BLACK, picture.getPixel(12, picture.getHeight() / 2));
    }

    @Test
    public void frameAndLensFromThePanelsLieOverThePhotos() throws Exception {
        // Picasso takes its context from this provider, which Robolectric does not start on its
        // own. The rows are saved before the editors open so their panels list them.
        Robolectric.setupContentProvider(PicassoProvider.class);
        new BaseFrameModel("f.png", "gold", 0, png(Color.YELLOW).getPath()).save();
        new DownloadedLenseResponse("l.png", "flare", png(Color.CYAN).getPath()).save();

        Activity frame = open(N_3dframeeditor.class, Color.RED);
        tool(frame, R.string.tool_frame);
        // The first tap opens the gold category in the frame list; the second picks its frame from
        // the sub-category list.
        tapFirst(frame, R.id.frameList);
        tapFirst(frame, R.id.rv_SubCategory);
        Bitmap picture = next(frame);
        // Yellow at the centre, over a red photo, shows the frame lies on top at full opacity.
        assertEquals(Color.YELLOW, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        Activity lens = open(N_LenceEditor.class, Color.RED);
        tool(lens, R.string.tool_lens);
        tapFirst(lens, R.id.frameList);
        picture = next(lens);
        assertEquals(Color.CYAN, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // The opacity slider at 0 lets the photo show through.
        ((SeekBar) lens.findViewById(R.id.seekbar_opacity)).setProgress(0);
        // next() can run again on the same activity because the previous intent was already taken
        // from the queue.
        picture = next(lens);
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void scrapbookPiecesMoveWithOneFingerAndScaleAndTurnWithTwo() throws Exception {
        Activity scrapbook = open(FreeCollageActivity.class, Color.RED);
        View collage = scrapbook.findViewById(R.id.collage);
        View piece = ((ViewGroup) collage).getChildAt(0);
        // The starting rotation is kept so the two-finger turn can be checked relative to it.
        float rotation = piece.getRotation();

        // The down at (50, 50) must land on the piece; moving to (80, 90) shifts it 30 across and
        // 40 down.
        touch(collage, MotionEvent.ACTION_DOWN, 50, 50);
        touch(collage, MotionEvent.ACTION_MOVE, 80, 90);
        touch(collage, MotionEvent.ACTION_UP, 80, 90);
        assertEquals(30, piece.getTranslationX(), 0.01);
        assertEquals(40, piece.getTranslationY(), 0.01);

        // The second finger goes from 40 px right of the first to 80 px below it.
        touch(collage, MotionEvent.ACTION_DOWN, 80, 90);
        // Pointer index 1 is packed into the action's upper bits with ACTION_POINTER_INDEX_SHIFT,
        // marking the second finger as the one going down.
        touch(collage, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 90, 120, 90);
        touch(collage, MotionEvent.ACTION_MOVE, 80, 90, 80, 170);
        // The vector between the fingers goes from (40, 0) to (0, 80). Length 40 to 80 gives scale
        // 2, and direction 0 to 90 degrees gives the added 90.
        assertEquals(2, piece.getScaleX(), 0.01);
        assertEquals(rotation + 90, piece.getRotation(), 0.01);
        // A touch outside every piece moves nothing.
        touch(collage, MotionEvent.ACTION_DOWN, collage.getWidth() - 2, collage.getHeight() - 2);
        touch(collage, MotionEvent.ACTION_MOVE, 10, 10);
        // X translation is still 30: the pinch kept its first finger at (80, 90), and the stray
        // drag hit no piece.
        assertEquals(30, piece.getTranslationX(), 0.01);
    }

    @Test
    public void theBackgroundStoreOpensOnRequest222AndItsCategoryShowsOnReturn() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // One background row in category dots. The simulated store result names that category, so
        // the sub-category list should show exactly that one item.
        new BaseBGModel("b.png", "dots", 1, png(Color.GRAY).getPath()).save();
        Activity collage = open(CollageActivity.class, Color.RED);
        tool(collage, R.string.panel_background);
        click(collage, R.id.ly_back);

        // The editor must have started the store for a result with request code 222. receiveResult
        // then answers it with RESULT_OK and "data" set to dots.
        ShadowActivity.IntentForResult store = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(BackgroundManagerActivity.class.getName(), store.intent.getComponent().getClassName());
        assertEquals(222, store.requestCode);
        shadowOf(collage).receiveResult(store.intent, Activity.RESULT_OK, new Intent().putExtra("data", "dots"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, collage.findViewById(R.id.layout_sub).getVisibility());
        assertEquals(1, ((RecyclerView) collage.findViewById(R.id.rv_SubCategory)).getAdapter().getItemCount());
    }

    @Test
    public void disposingTheGradientBarLeavesTheAppIconsDrawable() throws Exception {
        Activity frame = open(CollageFrameActivity.class, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        tool(frame, R.string.panel_gradient);
        View bar = frame.findViewById(R.id.horizontalGradientListView);
        // Walks up from the list to its enclosing GradientBarView; if there is none, casting a
        // non-View parent fails.
        while (!(bar instanceof GradientBarView)) {
            bar = (View) bar.getParent();
        }
        ((GradientBarView) bar).dispose();
        // Drawables loaded from the same resource share their bitmap. A recycled bitmap here would
        // mean dispose recycled one that the rest of the app still draws.
        assertFalse(((BitmapDrawable) frame.getResources().getDrawable(R.drawable.reset)).getBitmap().isRecycled());
    }
}
