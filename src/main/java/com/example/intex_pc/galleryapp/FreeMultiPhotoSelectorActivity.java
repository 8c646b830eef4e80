/*
 * Sets up the inherited photo picker to accept one to nine photos and, once the user confirms a
 * non-empty selection, turns the chosen URIs into strings and opens SecondPicker with them and an
 * "ids" value of 2. The launch waits on an interstitial ad: the intent starts when the ad is
 * closed or fails, and an install click starts nothing. A static field holds the live instance
 * between onCreate and onDestroy.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class FreeMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {

    Button btfree;

    static String TAG = "FreeMultiPhotoSelectorActivity";
    Base_am_interstial_new base_am_interstial_new;
    public static FreeMultiPhotoSelectorActivity freeMultiPhotoSelectorActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The ad helper and the static reference are set before super.onCreate, so both already
        // exist while the base class sets itself up.
        base_am_interstial_new = new Base_am_interstial_new(this);
        freeMultiPhotoSelectorActivity = this;
        super.onCreate(savedInstanceState);


        setMaxPickPhotos(9);
        setMinPickPhotos(1);
        setSelectorColor(R.color.photo_select_color);
    }


    @Override
    public void choosedClick(List<Uri> currentSelectedPhotos) {

        final Intent intent;
        ArrayList<String> list = new ArrayList<>();

        // An empty selection does nothing: no ad is shown and no screen is opened.
        if(currentSelectedPhotos.size()>0)
        {
            intent=new Intent(FreeMultiPhotoSelectorActivity.this,SecondPicker.class);

            for (int i = 0; i < currentSelectedPhotos.size(); i++)
                list.add(currentSelectedPhotos.get(i).toString());

            // The single-photo picker sends 3 under this same key instead.
            intent.putExtra("ids",2);
            intent.putStringArrayListExtra("uris",list);
            // The intent is final so the ad callbacks below can still start it after this method
            // has returned.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdInstallClick() {

                }

                @Override
                public void onAdCloseClick() {
                    startActivity(intent);
                }

                @Override
                public void onAdFailedClick() {
                    startActivity(intent);

                }
            });

            // This runs as soon as ShowInterstial returns, before any of the ad callbacks.
            Log.v(TAG, "choosedClick");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is only for finishing the live picker; a closed one is let go.
        if (freeMultiPhotoSelectorActivity == this) {
            freeMultiPhotoSelectorActivity = null;
        }
    }

}
