/*
 * Start screen that shows a loading view, then a start card and a three-column grid of ad apps,
 * and opens SecondActivity when the card is tapped. Storage write access gates the loading:
 * onCreate asks for it, and init runs only once it is granted. That can happen at startup, after
 * the permission dialog, or after returning from the app's settings page, all under request code
 * 92. init shows the grid at once if ad apps are already available; otherwise a Handler waits ten
 * seconds before showing the start card with whatever list it then finds. A native ad is placed in
 * amNative and an interstitial helper is built on creation.
 */
package com.example.intex_pc.galleryapp;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.intex_pc.galleryapp.adapter.AdsRecylerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.util.Util;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class SecondStartActivity extends AppCompatActivity {
    private LinearLayout root;
    private CardView cardStart;
    private LinearLayout layLoading;
    TextView starttext;
    private RecyclerView recyler;
    final String PREFS_NAME = "MyPrefsFile";
    SharedPreferences settings;
    /**
     * Posts the ten-second fallback from init. It is created in onCreate before init can run and
     * cleared in onDestroy.
     */
    Handler handler;
    private RelativeLayout amNative;
    Base_am_interstial_new base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        base_am_interstial_new = new Base_am_interstial_new(this);
        amNative =findViewById(R.id.amNative);
        Native.Admob(this,amNative,true);
        initView();
        handler = new Handler();

        // init() only runs once storage access is confirmed; otherwise it is started from
        // onRequestPermissionsResult after the user grants it, or from onActivityResult after
        // the user turns it on in the settings page.
        if (isStoragePermissionGranted()) {
            init();
        }
    }

    private void init() {
        // Fallback: after 10000 ms it hides the loading view and shows the start card whatever the
        // ad list holds, re-reading the list in case it filled in meanwhile. The grid itself
        // becomes visible only if that list is non-empty.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layLoading.setVisibility(View.GONE);
                cardStart.setVisibility(View.VISIBLE);
                List<AdsResponce> adsResponces = Util.getallAdsApps(SecondStartActivity.this);
                if (adsResponces.size() > 0) {
                    recyler.setVisibility(View.VISIBLE);
                }
                recyler.setAdapter(new AdsRecylerView(SecondStartActivity.this, adsResponces));
            }
        }, 10000);
        // Immediate check: if ads are already available, the screen is shown now instead of
        // waiting.
        List<AdsResponce> adsResponces = Util.getallAdsApps(this);
        if (adsResponces.size() > 0) {
            // Drops the pending fallback so it cannot later replace this adapter.
            handler.removeCallbacksAndMessages(null);
            recyler.setVisibility(View.VISIBLE);
            layLoading.setVisibility(View.GONE);
            cardStart.setVisibility(View.VISIBLE);
            // Reverses the list: each element is inserted at index 0 of a new list while being
            // removed from the source, so [A, B, C] becomes [C, B, A] and the source ends empty.
            Iterator<AdsResponce> iterator = adsResponces.iterator();
            adsResponces = new ArrayList<>();
            while (iterator.hasNext()) {
                adsResponces.add(0,iterator.next());
                iterator.remove();
            }
        }
        // With an empty list this sets an empty adapter while the loading view stays up, and the
        // fallback later sets another one.
        recyler.setAdapter(new AdsRecylerView(this, adsResponces));

    }
    /**
     * Returns true only when writing to external storage is already allowed. On Android 6.0 and
     * later a missing grant starts the system request under code 92 and returns false, and the
     * answer arrives in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 92 is this activity's only request code, used both for the permission dialog and
        // for the settings page.
        if (requestCode == 92) {

            // Checks the live permission state rather than grantResults, so an empty result array
            // does not matter.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                init();
                Log.v("Permission", "Permission is granted");
            } else {
                Toast.makeText(getApplicationContext(), "Enable Permission for Editing", Toast.LENGTH_LONG).show();
                Log.v("Permission", "Permission is revoked");
                // True when the user denied but can still be asked; false once the dialog will no
                // longer be shown, when only the settings page can grant it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Asks again at once, so the dialog repeats until it is granted or refused for
                    // good.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);

                } else {
                    // An indefinite Snackbar stays on screen until acted on, pointing to the app's
                    // details page.
                    Snackbar snackbar = Snackbar.make(root, "Storage Permission is not Allowed. open setting and turn on Permission", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Setting", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI naming this app, which
                            // ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's own
                            // page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            // For a result, so that returning from the settings page checks again.
                            startActivityForResult(intent, 92);
                        }
                    });
                    snackbar.show();
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings page, where the permission may have been turned on.
        if (requestCode == 92 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            init();
        }
    }

    private void initView() {
        root=findViewById(R.id.root);
        cardStart=findViewById(R.id.card_start);
        layLoading=findViewById(R.id.lay_loading);
        starttext=findViewById(R.id.starttext);
        starttext.setText("Lets'go!");
        recyler=findViewById(R.id.recyler);
        // Three columns for the ad app grid.
        recyler.setLayoutManager(new GridLayoutManager(this, 3));
        cardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMenuActivity();

            }
        });
    }

    private void nextMenuActivity() {
        // Starts SecondActivity on top, leaving this screen in the back stack.
        startActivity(new Intent(this,SecondActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The 10-second fallback must not run on a closed screen.
        handler.removeCallbacksAndMessages(null);
    }
}
