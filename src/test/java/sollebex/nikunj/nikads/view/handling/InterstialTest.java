/*
 * Checks the two interstitial entry points, Base_am_interstial_new.ShowInterstial and
 * Interstial_admob.show, against the listener's three callbacks. The shared listener appends each
 * callback's name to calls, so one list comparison checks which callbacks ran, how often and in
 * what order. A ReedeemModel row with block 0 marks an ad-free period. hoursFromNow places its
 * start and end relative to now, so the tests cover no period, a current period and an ended one.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.model.ReedeemModel;
import sollebex.nikunj.nikads.view.model.ReedeemModel_Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstialTest {
    /**
     * JUnit builds a new test instance per method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private final InterstialListner listner = new InterstialListner() {
        @Override
        public void onAdInstallClick() {
            calls.add("install");
        }

        @Override
        public void onAdCloseClick() {
            calls.add("close");
        }

        @Override
        public void onAdFailedClick() {
            calls.add("failed");
        }
    };

    private static String hoursFromNow(int hours) {
        // Formats now plus the given hours as day/month/year hour:minute; for example, -24 gives
        // the same minute yesterday. The long literal keeps the product from overflowing int.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    @Test
    public void withNoAdTheListenerIsToldItFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No ad can load here, so each of the two calls is expected to report failure exactly
        // once.
        new Base_am_interstial_new(activity).ShowInterstial(listner);
        Interstial_admob.show(activity, listner);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("failed", "failed"), calls);
        // A dialog was created during the attempt but is no longer showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inAnAdFreePeriodNoAdIsAskedForAndTheListenerGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The period runs from now to 24 hours ahead with block 0, so it is active during the
        // test.
        new ReedeemModel(100, hoursFromNow(0), "1 Day", hoursFromNow(24), 0).save();

        new Base_am_interstial_new(activity).ShowInterstial(listner);
        Interstial_admob.show(activity, listner);

        // No looper idling is needed: both close callbacks are expected to have run already, and
        // no dialog was ever created.
        assertEquals(Arrays.asList("close", "close"), calls);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEndedPeriodIsClosedAndAdsAreAskedForAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The period ran from 48 to 24 hours ago with block 0.
        new ReedeemModel(100, hoursFromNow(-48), "1 Day", hoursFromNow(-24), 0).save();

        Interstial_admob.show(activity, listner);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("failed"), calls);
        // No row with block 0 is left, so the ended period was blocked, and the single failed
        // callback shows an ad was then requested.
        assertNull(SQLite.select().from(ReedeemModel.class).where(ReedeemModel_Table.block.eq(0)).querySingle());
    }
}
