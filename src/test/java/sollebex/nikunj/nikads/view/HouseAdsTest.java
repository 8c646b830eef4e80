/*
 * Checks how the promoted apps loaded at start are filtered, shown as a single native ad, and
 * listed on the gift screen. loadedApps polls Util.getallAdsApps while idling the main looper, so
 * each test starts once the list is filled. The first test checks which seeded apps are kept. The
 * other two build a view or activity, read the name that is shown, click it, and check that the
 * next started activity opens the store page for that app's package.
 */
package sollebex.nikunj.nikads.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.handling.Base_nikss_native;
import sollebex.nikunj.nikads.view.i.AppInstallCallback;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.ui.NativeAdListActivity;
import sollebex.nikunj.nikads.view.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    // The app loads the promoted apps at start (NikssAds -> FireBaseUtils.loadAdsData)
    private static List<AdsResponce> loadedApps() throws InterruptedException {
        // The deadline is ten seconds. If loading never finishes, the loop ends and the empty list
        // is returned, so the assertions fail instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (Util.getallAdsApps(RuntimeEnvironment.getApplication()).isEmpty() && System.currentTimeMillis() < end) {
            // Each pass runs queued main-thread work, then sleeps 10 ms of real time so background
            // loading can progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return Util.getallAdsApps(RuntimeEnvironment.getApplication());
    }

    @Test
    public void promotedAppsOfTheOwnCategoryAreStoredOnlyWhenRequired() throws InterruptedException {
        // By the seed listed below, Photo Frames is the one dropped: it shares the own category
        // but is not required, while Music Player is kept because it belongs to another category.
        List<String> names = new ArrayList<>();
        for (AdsResponce app : loadedApps()) {
            // Name and package are joined with a space, so a single list comparison checks both
            // values and their order.
            names.add(app.getName() + " " + app.getPackagename());
        }
        // seed: list "1" has Photo Blur (photo, required), Photo Frames (photo), Music Player (music)
        assertEquals(Arrays.asList("Photo Blur com.demo.photoblur", "Music Player com.demo.musicplayer"), names);
    }

    @Test
    public void houseAdReportsTheInstallTapAndOpensTheStorePage() throws InterruptedException {
        loadedApps();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        final List<AdsResponce> tapped = new ArrayList<>();
        // NativeAd_164 fills the container with one ad. The callback records every tapped item, so
        // the test can check it ran exactly once and compare the item with the name shown.
        Base_nikss_native.NativeAd_164(container, new AppInstallCallback() {
            @Override
            public void onInstallClick(AdsResponce adsResponce) {
                tapped.add(adsResponce);
            }
        });
        String shown = ((TextView) container.findViewById(R.id.tv_nikss_name)).getText().toString();
        // A single click must both report the item to the callback and start the store intent.
        container.findViewById(R.id.btn_nikss_install).performClick();

        assertEquals(1, tapped.size());
        assertEquals(shown, tapped.get(0).getName());
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The expected data string is built from the tapped item's package, so it holds whichever
        // app happened to be shown.
        assertEquals("market://details?id=" + tapped.get(0).getPackagename(), store.getDataString());
    }

    @Test
    public void giftScreenListsThePromotedAppsAndOpensTheirStorePage() throws InterruptedException {
        loadedApps();
        NativeAdListActivity activity = Robolectric.buildActivity(NativeAdListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_nikss_ads);
        // Measuring and laying out the list at 480x800 makes the RecyclerView create its child
        // views, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Two rows, the same two apps the filter keeps in the first test, so the empty-list label
        // stays hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nikss_empty).getVisibility());

        // The second row follows the filtered order, so it is Music Player.
        View second = list.getChildAt(1);
        assertEquals("Music Player", ((TextView) second.findViewById(R.id.tv_nikss_name)).getText().toString());
        second.performClick();
        // Only the end of the data string is checked, so this pins the package but not the scheme.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("com.demo.musicplayer"));
    }
}
