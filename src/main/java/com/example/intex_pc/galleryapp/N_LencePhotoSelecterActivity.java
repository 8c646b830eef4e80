/*
 * Configures the shared multi-photo picker to accept 1 to 5 photos. On confirm it forwards the
 * picked URIs to SecondPicker. The hand-off waits for an interstitial ad to close or fail first.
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

public class N_LencePhotoSelecterActivity extends MultiPhotoSelectorActivity {
    static String TAG = "N_UniqMultiPhotoSelectorActivity";
    /**
     * Points to the most recently created instance, assigned in onCreate.
     */
    public static  N_LencePhotoSelecterActivity nLencePhotoSelecterActivity;
    Button btfree;
    Base_am_interstial_new base_am_interstial_new;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad helper must exist before choosedClick can show an ad.
        base_am_interstial_new=new Base_am_interstial_new(this);
        nLencePhotoSelecterActivity=this;
        // Set after super.onCreate so the base picker is already initialized.
        setMaxPickPhotos(5);
        setMinPickPhotos(1);
        setSelectorColor(R.color.photo_select_color);
    }

    @Override
    public void choosedClick(List<Uri> photos)
    {
        ArrayList<String> mPaths = new ArrayList<String>();
        if(photos.size()>0) {


            final Intent i = new Intent(this, SecondPicker.class);
            for (int j = 0; j < photos.size(); j++) {
                mPaths.add(photos.get(j).toString());
            }
            i.putExtra("ids", 7);
            i.putStringArrayListExtra("uris", mPaths);
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    // Both close and failure continue to SecondPicker, so a failed ad does not
                    // block the flow.
                    startActivity(i);
                }

                @Override
                public void onAdFailedClick() {
                    startActivity(i);
                }

                @Override
                public void onAdInstallClick() {
                }
            });
            Log.v(TAG, "choosedClick");
        }
    }

}
