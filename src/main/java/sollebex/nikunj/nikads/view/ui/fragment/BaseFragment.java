/*
 * Gives fragments one shared creation path. onCreateView inflates the subclass's layout, keeps the
 * root view and host activity in fields, then calls setupViews and onAfterViews in that order
 * before returning the root. Subclasses only supply those three hooks.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sollebex.nikunj.nikads.view.util.TinyDB;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected AppCompatActivity activity;
    TinyDB tinyDB;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        activity = (AppCompatActivity) getActivity();
        tinyDB = new TinyDB(getActivity());
        setupViews(rootView);
        onAfterViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void setupViews(View rootView);

    protected abstract void onAfterViews();
}
