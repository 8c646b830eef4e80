/*
 * Sets up the inherited single-photo picker to take exactly one photo and, on a non-empty
 * confirmation, passes its URI as a string to SecondPicker with an "ids" value of 3. The screen
 * opens only once the interstitial ad is closed or fails, and never on an install click. A static
 * field points at the live instance and is cleared in onDestroy if it still refers to this one.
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

public class FreeSinglePhotoSelectorActivity extends SinglePhotoSelectorActivity {


    Button btfree;

    static String TAG = "FreeMultiPhotoSelectorActivity";
    public static FreeSinglePhotoSelectorActivity freeSinglePhotoSelectorActivity;
    Base_am_interstial_new base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Unlike the multi picker, the base class is set up first here, and the ad helper and
        // static reference come after it.
        super.onCreate(savedInstanceState);
        base_am_interstial_new = new Base_am_interstial_new(this);
        freeSinglePhotoSelectorActivity = this;


        // With both limits at 1, the list passed to choosedClick holds at most one URI.
        setMaxPickPhotos(1);
        setMinPickPhotos(1);
        setSelectorColor(R.color.photo_select_color);
    }



    @Override
    public void choosedClick(List<Uri> PhotoLists) {

        final Intent intent;
        ArrayList<String> list = new ArrayList<>();

        // An empty list skips the ad and the launch altogether.
        if(PhotoLists.size()>0)
        {

            intent=new Intent(FreeSinglePhotoSelectorActivity.this,SecondPicker.class);

            for (int i = 0; i < PhotoLists.size(); i++)
                list.add(PhotoLists.get(i).toString());

            intent.putExtra("ids",3);
            intent.putStringArrayListExtra("uris",list);
            // Both the close and failure callbacks start the same final intent, so SecondPicker
            // opens whether or not an ad appears.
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



            Log.v(TAG, "choosedClick");


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is only for finishing the live picker; a closed one is let go.
        if (freeSinglePhotoSelectorActivity == this) {
            freeSinglePhotoSelectorActivity = null;
        }
    }

}
