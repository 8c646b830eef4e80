/*
 * Shows a title-less dialog holding only a spinning ProgressBar, which the user cannot cancel, and
 * returns it so the caller can dismiss it.
 */
package sollebex.nikunj.nikads.view.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The progress dialog shown while an ad loads.
 */
public class NikDailog {

    public static Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
