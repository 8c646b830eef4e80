package com.example.intex_pc.galleryapp;

import android.support.v4.view.ViewPager;

/**
 * Shows which page of a ViewPager is on screen.
 */
public interface PageIndicator {
    /**
     * Implementations follow this pager's page changes.
     */
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    /**
     * Call this when the page count changes.
     */
    void notifyDataSetChanged();
}
