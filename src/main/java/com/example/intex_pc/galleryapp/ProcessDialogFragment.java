/*
 * Supplies the dialog that FragmentActivityTemplate shows and dismisses; as a DialogFragment it is
 * managed by the fragment manager, which can recreate it after a rotation.
 */
package com.example.intex_pc.galleryapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A progress dialog showing the "text" argument.
 */
public class ProcessDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString("text"));
        return dialog;
    }
}
