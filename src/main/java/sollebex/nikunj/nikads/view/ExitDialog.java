/*
 * Builds, without showing, a three-button alert that acts on the activity passed in. The positive
 * button opens the store page for that activity's own package. The negative button closes the
 * app's task, and the neutral button only dismisses the dialog.
 */
package sollebex.nikunj.nikads.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * The dialog that Back shows: rate the app on its store page, leave the app, or stay.
 */
public class ExitDialog {

    public AlertDialog createRateDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.exit_title);
        builder.setMessage(R.string.exit_message);
        builder.setPositiveButton(R.string.exit_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Util.openStore(activity, activity.getPackageName());
            }
        });
        builder.setNegativeButton(R.string.exit_leave, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this activity and the activities below it in the same task
                // that share its affinity, so leaving does not return to an earlier screen.
                activity.finishAffinity();
            }
        });
        // A null listener still dismisses the dialog on tap, so the user stays where they were.
        builder.setNeutralButton(R.string.exit_stay, null);
        // The caller must call show() on the returned dialog.
        return builder.create();
    }
}
