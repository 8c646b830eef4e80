/*
 * Picks exactly four photos, since the minimum and maximum are both 4, and forwards them as URI
 * strings to SecondPicker with ids 4. SecondPicker opens only after the interstitial closes or
 * fails to load; an install click opens nothing.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class CollagePhotoSelectorFrame extends MultiPhotoSelectorActivity{
	public static CollagePhotoSelectorFrame collagePhotoSelectorFrame;
	Base_am_interstial_new base_am_interstial_new;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The ad helper and the static handle are assigned before super.onCreate, so both already
		// exist while the base class sets itself up.
		base_am_interstial_new = new Base_am_interstial_new(this);
		collagePhotoSelectorFrame=this;
		super.onCreate(savedInstanceState);
		 setMaxPickPhotos(4);
		 setMinPickPhotos(4);
		 setSelectorColor(R.color.color_main_bg);
	}
	
	@Override
	public void choosedClick(List<Uri> uris) {
		ArrayList<String> mArrayUri = new ArrayList<String>();  
		// Final because the ad callbacks start it after this method has returned.
		final	Intent intent = new Intent(this, SecondPicker.class);
		for (int i = 0; i < uris.size(); i++) {
			mArrayUri.add(uris.get(i).toString());
		}
		intent.putExtra("ids",4);
		intent.putStringArrayListExtra("uris", mArrayUri);
		
		base_am_interstial_new.ShowInterstial(new InterstialListner() {
			@Override
			public void onAdCloseClick() {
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
