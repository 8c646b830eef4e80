/*
 * Lets the user pick up to nine photos and forwards them as URI strings to SecondPicker with ids
 * 1. When the launching intent marks a store request, its type and name are passed along too.
 * SecondPicker is started only after the interstitial closes or fails to load.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class CollagePhotoSelector extends MultiPhotoSelectorActivity {
    public static CollagePhotoSelector collagePhotoSelector;
    Bundle bundle;
    boolean isStore;
    String type, name;
    Base_am_interstial_new base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        base_am_interstial_new = new Base_am_interstial_new(this);
        // Static handle to the live selector so other screens can reach it.
        collagePhotoSelector = this;
        setMaxPickPhotos(9);
        bundle = getIntent().getExtras();
        // Extras are optional; without them isStore stays false and no store details are
        // forwarded.
        if (bundle != null) {
            isStore = getIntent().getExtras().getBoolean("isStore");
            type = getIntent().getExtras().getString("type");
            name = getIntent().getExtras().getString("name");
        }
        setSelectorColor(R.color.color_main_bg);
    }

    @Override
    public void choosedClick(List<Uri> uris) {
        ArrayList<String> mArrayUri = new ArrayList<String>();
        // Final because the ad callbacks start it later, after choosedClick has returned.
        final Intent intent = new Intent(this, SecondPicker.class);
        for (int i = 0; i < uris.size(); i++) {
            mArrayUri.add(uris.get(i).toString());
        }
        intent.putExtra("ids", 1);
        intent.putStringArrayListExtra("uris", mArrayUri);
        if (isStore) {
            intent.putExtra("isStore", true);
            intent.putExtra("type", type);
            intent.putExtra("name", name);
        }

        base_am_interstial_new.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                startActivity(intent, bundle);
            }

            @Override
            public void onAdFailedClick() {
                startActivity(intent, bundle);
            }

            @Override
            public void onAdInstallClick() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
