/*
 * Configures the shared multi-photo picker for 1 to 9 photos. On confirm it passes the picked URIs
 * straight to SecondPicker, with no ad shown first.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class N_UniqMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
    static String TAG = "N_UniqMultiPhotoSelectorActivity";
    /**
     * Holds the latest instance, set in onCreate.
     */
    public static N_UniqMultiPhotoSelectorActivity nUniqMultiPhotoSelectorActivity;
    Button btfree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nUniqMultiPhotoSelectorActivity=this;
        setMaxPickPhotos(9);
        setMinPickPhotos(1);

        setSelectorColor(R.color.photo_select_color);
    }

    @Override
    public void choosedClick(List<Uri> photos)
    {
        ArrayList<String> mPaths = new ArrayList<String>();
        if(photos.size()>0) {
            Intent intent = new Intent(this, SecondPicker.class);
            for(int i=0;i<photos.size();i++) {
                mPaths.add(photos.get(i).toString());
            }
            intent.putExtra("ids", 6);
            intent.putStringArrayListExtra("uris", mPaths);
            startActivity(intent);
            Log.v(TAG, "choosedClick");
        }
    }

}
