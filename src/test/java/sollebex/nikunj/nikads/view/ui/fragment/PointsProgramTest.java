/*
 * Drives the points program from end to end under Robolectric: sign-in, the drawer's coin display,
 * daily check-in, the lucky wheel, the dice, install-and-earn, and redeeming points for an ad-free
 * period. Most tests set up a user with drawer, which stores the uid in TinyDB, writes the
 * starting points and opens MainDrawerActivity. open then taps a tile and returns the view of the
 * fragment placed in the container. settle advances time and read fetches a node, so each
 * assertion sees the state after callbacks and writes have run.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.dice.DiceGLRenderer;
import sollebex.nikunj.nikads.view.model.DiceModel;
import sollebex.nikunj.nikads.view.receiver.PackageReceiver;
import sollebex.nikunj.nikads.view.ui.MainActivity;
import sollebex.nikunj.nikads.view.ui.MainDrawerActivity;
import sollebex.nikunj.nikads.view.ui.Point_nikadsActivity;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikads.view.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsProgramTest {

    // Lets the network check (a background task), the stand-ins' callbacks and the delays run.
    private static void settle(long millis) throws InterruptedException {
        // Each pass sleeps 5 ms of real time for background threads, then advances the looper
        // clock by 100 ms. settle(1000) therefore makes ten passes: one second of looper time and
        // about 50 ms of real time.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Returns the value at a path once the main looper has run the single-value callback. Integers
     * come back as Long, and maps come back for nodes with children.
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

    private static void touch(View view) throws InterruptedException {
        // A down and an up at the same point 50 ms apart make a short tap at (1,1). settle then
        // lets the work started by the tap run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle(1000);
    }

    // A signed-in user with these points, on the drawer screen.
    private static MainDrawerActivity drawer(String email, long points) throws InterruptedException {
        // Registers Picasso's content provider so the image library can find a context under
        // Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The email is reused as the password.
        FirebaseUser user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, email).getResult().getUser();
        new TinyDB(RuntimeEnvironment.getApplication()).putString("uid", user.getUid());
        // Points are written before the activity starts, so its first read already sees them.
        FirebaseDatabase.getInstance().getReference("profile/" + user.getUid() + "/points").setValue(points);
        MainDrawerActivity activity = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        settle(1000);
        return activity;
    }

    private static String uid() {
        return new TinyDB(RuntimeEnvironment.getApplication()).getString("uid");
    }

    private static String coins(MainDrawerActivity activity) {
        return ((TextView) activity.findViewById(R.id.coin_image)).getText().toString();
    }

    private static View open(MainDrawerActivity activity, int tile) throws InterruptedException {
        touch(activity.findViewById(tile));
        settle(1000);
        // The fragment now in R.id.container is the screen the tile opened.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void signInStoresTheUidWritesTheProfileAndOpensTheDrawer() throws InterruptedException {
        ActivityController<Point_nikadsActivity> home = Robolectric.buildActivity(Point_nikadsActivity.class).setup();
        settle(200);
        // Tapping sign-in must start MainActivity, which then asks for an account through an
        // activity for result.
        home.get().findViewById(R.id.btn_sign_in).performClick();
        Intent signIn = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), signIn.getComponent().getClassName());

        MainActivity picker = Robolectric.buildActivity(MainActivity.class, signIn).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The account picker's result is delivered directly, carrying the chosen account name.
        shadowOf(picker).receiveResult(chooser, MainActivity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "signin@example.com"));
        settle(200);
        assertTrue(picker.isFinishing());

        // Pausing and resuming run the home screen's lifecycle again after sign-in. The assertions
        // then expect it to have stored the uid, written the profile, started the drawer and
        // finished.
        home.pause().resume();
        settle(500);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, uid());
        assertEquals("signin@example.com", ((Map) read("profile/" + uid + "/detail")).get("email"));
        assertEquals(MainDrawerActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.get().isFinishing());
        // The public address is not the account's password
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("signin@example.com", "signin@example.com").isSuccessful());
    }

    @Test
    public void drawerShowsTheStoredPoints() throws InterruptedException {
        MainDrawerActivity activity = drawer("coins@example.com", 120);
        assertEquals("120", coins(activity));

        // A later change to points must reach the coin view, so the assertion expects the drawer
        // to keep following the value rather than read it once.
        FirebaseDatabase.getInstance().getReference("profile/" + uid() + "/points").setValue(135);
        settle(300);
        assertEquals("135", coins(activity));
    }

    @Test
    public void dailyCheckInClaimsTodaysCoinsOnce() throws InterruptedException {
        MainDrawerActivity activity = drawer("checkin@example.com", 5);
        View screen = open(activity, R.id.main_daily_checkin);

        // The first claim adds 10 coins, taking points from 5 to 15, and records day_1 as 1 under
        // the app's package key.
        touch(screen.findViewById(R.id.card_reedeemDaily_checkin));
        assertEquals(15L, read("profile/" + uid() + "/points"));
        assertEquals(1L, read("profile/" + uid() + "/packagename/com_example_intex_pc_galleryapp/daily_ckeck_in/day_1"));

        // A second claim on the same day leaves points at 15 and only shows the already-claimed
        // toast.
        touch(screen.findViewById(R.id.card_reedeemDaily_checkin));
        assertEquals(15L, read("profile/" + uid() + "/points"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have Already Claimed Today"));
    }

    @Test
    public void luckyWheelAddsTheNumberItStopsOnAndUsesATurn() throws InterruptedException {
        MainDrawerActivity activity = drawer("wheel@example.com", 0);
        // Yesterday's turns all used: today starts with ten again
        FirebaseDatabase.getInstance().getReference("profile/" + uid() + "/magic_spin").setValue(new DiceModel(0, 0, "01/01/2020"));
        View screen = open(activity, R.id.main_spin);
        assertEquals("10", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        LuckyWheelFragment wheel = (LuckyWheelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Seeding the fragment's random with 7 makes the spin repeatable. The test draws
        // nextInt(8) + 1 from its own Random(7) to know the landed value, from 1 to 8, which
        // assumes that is the fragment's first draw.
        wheel.random = new Random(7);
        long landed = new Random(7).nextInt(8) + 1;

        touch(screen.findViewById(R.id.spin));
        // Six seconds of looper time let the wheel animation end and its result be written.
        settle(6000);
        assertEquals(landed, read("profile/" + uid() + "/points"));
        // One turn was used: remaining goes from 10 to 9, both in the database and on screen.
        assertEquals(9L, read("profile/" + uid() + "/magic_spin/daily_remaining"));
        assertEquals("9", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());

        // Opened again the same day, the used turn stays used
        activity.onBackPressed();
        // Back leaves the wheel screen, and reopening it reads the stored turns again instead of
        // resetting them.
        settle(500);
        screen = open(activity, R.id.main_spin);
        assertEquals("9", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void diceAddsTheFaceItShowsAndUsesARoll() throws InterruptedException {
        MainDrawerActivity activity = drawer("dice@example.com", 2);
        View screen = open(activity, R.id.main_roll_dice);
        TextView remaining = screen.findViewById(R.id.tv_diceroll_remaining);
        assertEquals("10", remaining.getText().toString());
        View dice = screen.findViewById(R.id.surfaceviewclass);
        DiceGLRenderer renderer = ((sollebex.nikunj.nikads.view.dice.DiceGLSurfaceView) dice).getmRenderer();
        // A GL10 proxy that does nothing and returns null lets the renderer's frame code run
        // without a real GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (proxy, method, args) -> null);

        long now = SystemClock.uptimeMillis();
        // A tap that ends before the dice moves leaves it free to roll
        dice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dice.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The second tap has one frame drawn between down and up. The following 60 frames let the
        // roll finish and settle on a face.
        dice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        renderer.onDrawFrame(gl);
        dice.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        for (int frame = 0; frame < 60; frame++)
            renderer.onDrawFrame(gl);
        settle(1000);

        // The face shown decides the credit; for example, face 4 takes points from 2 to 6.
        long face = Long.parseLong(((TextView) screen.findViewById(R.id.tv_dicenumber)).getText().toString());
        assertTrue(face >= 1 && face <= 6);
        assertEquals(2 + face, read("profile/" + uid() + "/points"));
        assertEquals(9L, read("profile/" + uid() + "/dice/daily_remaining"));
        assertEquals("9", remaining.getText().toString());
    }

    @Test
    public void installingAnAppThroughInstallAndEarnCreditsItsCoins() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for the promoted apps to load, since the install list is built
        // from them.
        while (Util.getallAdsApps(RuntimeEnvironment.getApplication()).isEmpty() && System.currentTimeMillis() < end)
            settle(100);
        MainDrawerActivity activity = drawer("install@example.com", 7);
        View row = ((ViewGroup) open(activity, R.id.main_install_earn).findViewById(R.id.ll_install_apps)).getChildAt(0);
        row.findViewById(R.id.btn_nikss_install).performClick();
        String store = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(store.startsWith("market://details?id="));

        // substring(20) drops the 20-character store prefix checked above and keeps the package
        // name. Calling onReceive directly on a new PackageReceiver simulates the install.
        new PackageReceiver().onReceive(activity, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + store.substring(20))));
        settle(300);
        // The starting 7 points plus 10 for the install give 17.
        assertEquals(17L, read("profile/" + uid() + "/points"));
    }

    @Test
    public void redeemingNeedsEnoughPointsThenStoresAnAdFreePeriod() throws InterruptedException {
        MainDrawerActivity activity = drawer("redeem@example.com", 60);
        View screen = open(activity, R.id.main_redeem_point);
        RecyclerView list = screen.findViewById(R.id.recyler);
        // The first row is the 1 Day plan, which costs 100 points.
        View oneDay = list.getChildAt(0);
        assertEquals("1 Day", ((TextView) oneDay.findViewById(R.id.tv_days)).getText().toString());
        assertEquals("100", ((TextView) oneDay.findViewById(R.id.tv_points)).getText().toString());

        // With 60 points, below the 100 needed, the click shows a refusal dialog. The negative
        // button closes it and no ad-free period starts.
        oneDay.findViewById(R.id.card_reedeem).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(refused.findViewById(android.R.id.message));
        assertEquals("You Haven't enough Coins for this Subscription", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(Util.isAdBlock());

        // Raising points to 130 makes the same plan affordable. Confirming spends 100, leaves 30
        // and starts the ad-free period.
        FirebaseDatabase.getInstance().getReference("profile/" + uid() + "/points").setValue(130);
        settle(300);
        oneDay.findViewById(R.id.card_reedeem).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertTrue(Util.isAdBlock());
        assertEquals(30L, read("profile/" + uid() + "/points"));
        // After the purchase a further dialog with an okay card is left showing.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertNotNull(done.findViewById(R.id.card_okay));
    }
}
