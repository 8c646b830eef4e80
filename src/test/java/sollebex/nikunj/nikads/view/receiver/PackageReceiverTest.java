/*
 * Checks how a package-added broadcast credits the rewards held in ExtraCoins rows to the user's
 * profile in the realtime database. Each test stores a uid in TinyDB, seeds balances and rows, and
 * then sends ACTION_PACKAGE_ADDED through installed, which idles the main looper so the receiver
 * and its writes run. As the assertions show, a row's type picks the target: 0 adds to points, 1
 * to dice/extra and 2 to magic_spin/extra.
 */
package sollebex.nikunj.nikads.view.receiver;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sollebex.nikunj.nikads.view.model.ExtraCoins;
import sollebex.nikunj.nikads.view.util.TinyDB;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {
    /**
     * The Robolectric application, used both to send broadcasts and to open TinyDB.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the raw value at a path after idling the looper. Whole numbers come back as Long,
     * which is why the assertions compare against long literals.
     */
    private static Object read(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    private void installed(String packageName) {
        // The package name travels in the data URI in the package:<name> form used by this action.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installingAPromotedAppCreditsItsCoins() {
        new TinyDB(app).putString("uid", "receiver-coins");
        FirebaseDatabase.getInstance().getReference("profile/receiver-coins/points").setValue(30);
        new ExtraCoins("Photo Blur", "com.demo.photoblur", 10, 0).save();

        // No ExtraCoins row matches this package, so points stay at 30.
        installed("com.demo.other");
        assertEquals(30L, read("profile/receiver-coins/points"));

        installed("com.demo.photoblur");
        // The matching row is type 0 and worth 10, so points go from 30 to 40.
        assertEquals(40L, read("profile/receiver-coins/points"));
    }

    @Test
    public void extraDiceRollsAreCreditedAndOnlyTheirRowsRemoved() throws InterruptedException {
        new TinyDB(app).putString("uid", "receiver-dice");
        FirebaseDatabase.getInstance().getReference("profile/receiver-dice/dice/extra").setValue(2);
        new ExtraCoins("Music Player", "com.demo.musicplayer", 5, 1).save();
        new ExtraCoins("Photo Blur", "com.demo.photoblur", 10, 0).save();

        installed("com.demo.musicplayer");

        // The type 1 row is worth 5, which is added to the seeded 2 to give 7.
        assertEquals(7L, read("profile/receiver-dice/dice/extra"));
        // The row removal may finish after the write, so the test polls for up to five seconds
        // until a single row remains.
        long end = System.currentTimeMillis() + 5000;
        List<ExtraCoins> left = SQLite.select().from(ExtraCoins.class).queryList();
        while (left.size() > 1 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            left = SQLite.select().from(ExtraCoins.class).queryList();
        }
        assertEquals(1, left.size());
        // The type 0 row for another package is kept, so only rows of the credited kind were
        // removed.
        assertEquals("com.demo.photoblur", left.get(0).getPackagename());
    }

    @Test
    public void extraTurnsAreCreditedWhenTheUserHasNoneYet() {
        // No dice or magic_spin node is seeded for this uid, so each credit starts from nothing
        // and stores just the row's value, 5 and 3.
        new TinyDB(app).putString("uid", "receiver-first");
        new ExtraCoins("Music Player", "com.demo.musicplayer", 5, 1).save();
        new ExtraCoins("Photo Blur", "com.demo.photoblur", 3, 2).save();

        installed("com.demo.musicplayer");
        installed("com.demo.photoblur");

        assertEquals(5L, read("profile/receiver-first/dice/extra"));
        assertEquals(3L, read("profile/receiver-first/magic_spin/extra"));
    }
}
