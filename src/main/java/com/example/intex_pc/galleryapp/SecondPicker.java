/*
 * Shows a two-column grid of the image URIs passed in the "uris" extra and lets the user drop
 * entries through the adapter callback. On Next it forwards the remaining list to an editor chosen
 * by the "ids" extra. Each forward goes through ShowInterstial, and the editor starts only from
 * the close or failure callback. After requesting the ad, most branches finish the selector
 * activity held in that selector's static field, clear the field and finish this picker, but only
 * while the field is still set. A native ad is loaded into ad_container when the views are bound
 * in initView.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class SecondPicker extends AppCompatActivity implements View.OnClickListener, SecondPickerAdapter.Callback {


    private LinearLayout ll_back;
    private LinearLayout ll_next;
    private RecyclerView recyclerview;
    /**
     * Holds the URIs from the "uris" extra. onclick removes entries from it, and every Next branch
     * sends this same list on, so the editor receives the list after the user's removals.
     */
    List<String> string_uris;
    RelativeLayout ad_container;
private Toolbar toolbar;
    SecondPickerAdapter adapter;
    /**
     * ids selects the target editor in onClick and is 0 when the extra is absent. size is the URI
     * count at creation and does not change when entries are removed.
     */
    int ids, size;

    /**
     * Created in onCreate, before any click can reach onClick, which uses it in every forwarding
     * branch.
     */
    Base_am_interstial_new base_am_interstial_new;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView adds the content, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_picker);
        base_am_interstial_new=new Base_am_interstial_new(this);
        Log.e("dIGU", "dayi " + string_uris);
        initView();

        // Without an "ids" extra this is 0, which matches no forwarding branch in onClick.
        ids = getIntent().getIntExtra("ids", 0);

        // When the extra is missing, getStringArrayListExtra returns null and the size() call
        // below throws a NullPointerException.
        string_uris = getIntent().getStringArrayListExtra("uris");

        size = string_uris.size();

        // The activity is passed as the Callback, and its onclick handles removals from the grid.
        adapter = new SecondPickerAdapter(this, string_uris, this);
        Log.e("onCreate", "onCreate: " + string_uris);

        recyclerview.setAdapter(adapter);
    }

    private void initView() {
        ad_container = findViewById(R.id.ad_container);
        Native.Admob(this,ad_container,false);
        recyclerview = findViewById(R.id.recylerview);
        // Lays the URIs out two per row.
        recyclerview.setLayoutManager(new GridLayoutManager(SecondPicker.this, 2));
        toolbar = findViewById(R.id.toolbar);
        ll_back = findViewById(R.id.back);
        ll_next = findViewById(R.id.next);
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);
    }



    /**
     * Removes the entry at position and redraws the whole grid. A position outside 0..size()-1
     * makes remove throw IndexOutOfBoundsException. For example, with three URIs, position 1
     * removes the second one and the grid then shows two.
     */
    @Override
    public void onclick(int position) {
        string_uris.remove(position);
        recyclerview.getAdapter().notifyDataSetChanged();

    }

    /**
     * Back finishes only this picker, while Next checks the list and forwards it according to ids.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // The empty check is skipped for ids 4, so its own branch reports the four-image
                // rule instead. For every other ids, an empty list only shows this toast. A
                // non-empty list with ids outside 1 to 8 does nothing; for example, ids 0 with two
                // URIs starts nothing.
                if (ids != 4 && string_uris.size() == 0) {
                    Toast.makeText(SecondPicker.this, "You need to go back and choose image first", Toast.LENGTH_LONG).show();
                } else if (ids == 1) {
                    Intent intent = new Intent(SecondPicker.this, CollageActivity.class);
                    // The cast holds because getStringArrayListExtra returns an ArrayList, and
                    // onclick only removes from that same object.
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
                    // The intent is started only from onAdCloseClick or onAdFailedClick;
                    // onAdInstallClick starts nothing.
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
                    // Runs as soon as ShowInterstial returns, not from a callback. The selector
                    // and this picker are finished only when the static field is still set.
                    // Nulling the field means a later Next cannot finish that selector again.
                    if (CollagePhotoSelector.collagePhotoSelector != null) {
                        CollagePhotoSelector.collagePhotoSelector.finish();
                        CollagePhotoSelector.collagePhotoSelector = null;
                        finish();
                    }


                } else if (ids == 2) {
                    // ids 2 and 3 both open FreeCollageActivity and differ only in which
                    // selector's static instance gets finished.
                    Intent intent = new Intent(SecondPicker.this, FreeCollageActivity.class);
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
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
                    if (FreeMultiPhotoSelectorActivity.freeMultiPhotoSelectorActivity != null) {
                        FreeMultiPhotoSelectorActivity.freeMultiPhotoSelectorActivity.finish();
                        FreeMultiPhotoSelectorActivity.freeMultiPhotoSelectorActivity = null;
                        finish();
                    }


                } else if (ids == 3) {

                    Intent intent = new Intent(SecondPicker.this, FreeCollageActivity.class);
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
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
                    if (FreeSinglePhotoSelectorActivity.freeSinglePhotoSelectorActivity != null) {
                        FreeSinglePhotoSelectorActivity.freeSinglePhotoSelectorActivity.finish();
                        FreeSinglePhotoSelectorActivity.freeSinglePhotoSelectorActivity = null;
                        finish();
                    }


                } else if (ids == 4) {

                    // The frame editor is reached only with exactly four URIs. For example, if one
                    // of four is removed, size() is 3 and the toast below is shown instead. With
                    // an empty list, ids 4 also lands on that toast.
                    if (string_uris.size() == 4) {
                        Intent intent = new Intent(SecondPicker.this, CollageFrameActivity.class);
                        intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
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
                        if (CollagePhotoSelectorFrame.collagePhotoSelectorFrame != null) {
                            CollagePhotoSelectorFrame.collagePhotoSelectorFrame.finish();
                            CollagePhotoSelectorFrame.collagePhotoSelectorFrame = null;
                            finish();
                        }

                    } else {
                        Toast.makeText(SecondPicker.this, "You need to go back and must choose Four Images", Toast.LENGTH_SHORT).show();
                    }

                } else if (ids == 5) {

                    // ids 5 opens N_3dframeeditor and then finishes the instance held in
                    // N_FreeMultiPhotoSelectorActivity.nFreeMultiPhotoSelectorActivity.
                    Intent intent = new Intent(SecondPicker.this, N_3dframeeditor.class);
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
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
                    if (N_FreeMultiPhotoSelectorActivity.nFreeMultiPhotoSelectorActivity != null) {
                        N_FreeMultiPhotoSelectorActivity.nFreeMultiPhotoSelectorActivity.finish();
                        N_FreeMultiPhotoSelectorActivity.nFreeMultiPhotoSelectorActivity = null;
                        finish();
                    }


                } else if (ids == 6) {

                    // ids 6 and 8 both open N_uniqframeeditor with the same list.
                    Intent intent = new Intent(SecondPicker.this, N_uniqframeeditor.class);
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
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
                    if (N_UniqMultiPhotoSelectorActivity.nUniqMultiPhotoSelectorActivity != null) {
                        N_UniqMultiPhotoSelectorActivity.nUniqMultiPhotoSelectorActivity.finish();
                        N_UniqMultiPhotoSelectorActivity.nUniqMultiPhotoSelectorActivity = null;
                        finish();
                    }



                }else if (ids == 7) {

                    // ids 7 opens N_LenceEditor and then finishes the instance held by
                    // N_LencePhotoSelecterActivity.
                    Intent intent = new Intent(SecondPicker.this, N_LenceEditor.class);
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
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
                    if (N_LencePhotoSelecterActivity.nLencePhotoSelecterActivity != null) {
                        N_LencePhotoSelecterActivity.nLencePhotoSelecterActivity.finish();
                        N_LencePhotoSelecterActivity.nLencePhotoSelecterActivity = null;
                        finish();
                    }



                }
                else if (ids == 8) {

                    // Unlike the other branches, ids 8 finishes no selector and leaves this picker
                    // open after requesting the ad.
                    Intent intent = new Intent(SecondPicker.this, N_uniqframeeditor.class);
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) string_uris);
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
                break;
        }
    }
}
