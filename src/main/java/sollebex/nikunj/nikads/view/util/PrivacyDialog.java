/*
 * Shows an alert with the privacy title and message and a single OK button whose null listener
 * only closes it.
 */
package sollebex.nikunj.nikads.view.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import sollebex.nikunj.nikads.R;

/**
 * The privacy note shown on the first run.
 */
public class PrivacyDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
