package com.example.intex_pc.galleryapp.adapter;

import android.content.Context;

import java.util.List;

import sollebex.nikunj.nikads.view.adapter.AdsAdapter;
import sollebex.nikunj.nikads.view.model.AdsResponce;

/**
 * The promoted apps grid of the start and home screens: the nikads house-ads list (icon, name; a
 * tap opens the app's store page).
 */
public class AdsRecylerView extends AdsAdapter {

    /**
     * Only passes the list on; the grid's behaviour comes from AdsAdapter.
     */
    public AdsRecylerView(Context context, List<AdsResponce> responces) {
        super(context, responces);
    }
}
