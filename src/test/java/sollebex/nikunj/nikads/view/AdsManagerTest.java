/*
 * Checks under Robolectric that AdsManager.addUser writes a signed-in user's profile detail and a
 * per-app device record to the realtime database. The test creates a user through FirebaseAuth,
 * stores its uid in TinyDB under the key "uid", and calls addUser with a listener that flags
 * success. It then drains the main looper so queued callbacks run. The read helper fetches the
 * written nodes back as maps so their fields can be checked.
 */
package sollebex.nikunj.nikads.view;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import sollebex.nikunj.nikads.view.i.ApiListner;
import sollebex.nikunj.nikads.view.util.TinyDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /**
     * Reads a node once and returns its value cast to a map. The value goes through a one-element
     * array because the anonymous listener can only write to effectively final locals. The result
     * is null if the node holds no data or the callback has not fired.
     */
    private static Map<String, Object> read(String path) {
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
        // Idling the main looper runs the pending onDataChange before returning; without it
        // value[0] would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return (Map<String, Object>) value[0];
    }

    @Test
    public void addUserWritesTheProfileAndTheDeviceDetails() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseUser user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("adduser@example.com", "secret").getResult().getUser();
        // The uid is saved under "uid" before addUser runs, and the assertions read the profile at
        // that same uid.
        new TinyDB(app).putString("uid", user.getUid());
        final boolean[] success = {false};

        AdsManager.addUser(app, user, new ApiListner() {
            @Override
            public void onSuccess() {
                success[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        // Drains the queued work from addUser so the success callback and the writes finish before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(success[0]);
        Map<String, Object> detail = read("profile/" + user.getUid() + "/detail");
        assertEquals("adduser@example.com", detail.get("email"));
        // The stored phone is the text "null", not a missing value, because the user was created
        // with only an email and password.
        assertEquals("null", detail.get("phone"));
        // The device record sits under the app's package name with its dots turned into
        // underscores.
        Map<String, Object> device = read("profile/" + user.getUid() + "/packagename/com_example_intex_pc_galleryapp/detail");
        assertNotNull(device.get("install_date"));
    }
}
