package com.example.intex_pc.galleryapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editor screens: gives the panels a support fragment manager and shows a
 * "processing" dialog while a picture is being made.
 */
public class FragmentActivityTemplate extends AppCompatActivity {
    protected ProcessDialogFragment dlg;

    protected void showProcessDialog() {
        // Any dialog already showing is closed first, so dlg tracks at most one.
        dismissProcessDialog();
        dlg = new ProcessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", getResources().getString(R.string.dlg_processing));
        dlg.setArguments(bundle);
        dlg.show(getSupportFragmentManager(), "process");
    }

    /**
     * Does nothing when no dialog is showing, so it may be called after every save result.
     */
    protected void dismissProcessDialog() {
        if (dlg != null) {
            // dismissAllowingStateLoss lets this run even after the activity's state has been
            // saved.
            dlg.dismissAllowingStateLoss();
            dlg = null;
        }
    }
}
