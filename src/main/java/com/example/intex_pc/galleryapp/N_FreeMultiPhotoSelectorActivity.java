/*
 * Configures the shared multi-photo picker to accept 1 to 7 photos. When the user confirms a pick,
 * it sends the chosen URIs to SecondPicker. The hand-off waits until an interstitial ad closes or
 * fails to load.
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

public class N_FreeMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
    static String TAG = "FreeMultiPhotoSelectorActivity";
    /**
     * Set to the newest instance in onCreate, so other code can reach the running activity.
     */
    public static  N_FreeMultiPhotoSelectorActivity nFreeMultiPhotoSelectorActivity;
    Button btfree;

    Base_am_interstial_new base_am_interstial_new;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created before any choosedClick so an ad can be shown on confirm.
        base_am_interstial_new=new Base_am_interstial_new(this);
        nFreeMultiPhotoSelectorActivity=this;
        // Limits are applied after super.onCreate, so the base picker is already set up.
        setMaxPickPhotos(7);
        setMinPickPhotos(1);
        setSelectorColor(R.color.photo_select_color);
    }

    @Override
    public void choosedClick(List<Uri> photos)
    {
        ArrayList<String> mPaths = new ArrayList<String>();
        if(photos.size()>0) {
            final Intent intent = new Intent(this, SecondPicker.class);
            for (int i = 0; i < photos.size(); i++) {
                mPaths.add(photos.get(i).toString());
            }
            intent.putExtra("ids", 5);
            intent.putStringArrayListExtra("uris", mPaths);
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    // SecondPicker opens whether the ad is closed or failed; an install click
                    // starts nothing.
                    startActivity(intent);
                }

                @Override
                public void onAdFailedClick() {
                    startActivity(intent);
                }

                @Override
                public void onAdInstallClick() {
                }
            });
            Log.v(TAG, "choosedClick");
        }
    }

}
