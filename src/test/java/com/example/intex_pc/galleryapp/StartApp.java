package com.example.intex_pc.galleryapp;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import bucket.BucketServer;
import sollebex.nikunj.nikads.view.ui.Point_nikadsActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (build/start.sh): the host's part only. It runs the app under Robolectric
 * from its launcher, StartActivity, or with -Dapp.start=points from Point_nikadsActivity, with the
 * bucket stand-in serving stubs/bucket on the configured port and the database seeded from
 * stubs/; it writes a screenshot of the screen to target/screen.png and prints the texts shown.
 * It drives nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server serves files from stubs/bucket on port 8089 for the whole run.
        HttpServer bucket = BucketServer.start(8089, new File("stubs/bucket"));
        // The host starts the manifest's providers; Robolectric leaves that to its caller.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Granted up front so the start screens get past their storage check without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Class<? extends Activity> launcher = "points".equals(System.getProperty("app.start"))
                ? Point_nikadsActivity.class : StartActivity.class;
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // Forty rounds give background threads about 4 s of real time, while the main looper moves
        // about 20 s ahead, so delayed posts and results get delivered.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view has its size once setup has run, and the screenshot takes that size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if target/ does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (target/screen.png)");
        printTexts(screen);
        bucket.stop(0);
    }

    /**
     * Walks the tree depth-first in child order and prints each non-empty TextView indented by two
     * spaces. An INVISIBLE or GONE view hides its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
