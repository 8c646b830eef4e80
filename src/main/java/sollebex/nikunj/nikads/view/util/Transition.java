package sollebex.nikunj.nikads.view.util;

import android.app.Activity;

import sollebex.nikunj.nikads.R;

/**
 * Slide animations between screens: swipeLeft going forward, swipeRight going back.
 */
public class Transition {

    /**
     * Call right after startActivity or finish. The new screen enters from the right.
     */
    public static void swipeLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.swipe_in_right, R.anim.swipe_out_left);
    }

    /**
     * The screen enters from the left and the old one leaves to the right.
     */
    public static void swipeRight(Activity activity) {
        activity.overridePendingTransition(R.anim.swipe_in_left, R.anim.swipe_out_right);
    }
}
