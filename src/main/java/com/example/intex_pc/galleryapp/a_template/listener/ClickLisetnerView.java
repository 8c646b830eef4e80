package com.example.intex_pc.galleryapp.a_template.listener;

/**
 * Reports the position of a tapped row.
 */
public interface ClickLisetnerView {
    /**
     * The position is the adapter position at the time the row was bound.
     */
    void onClick(int position);
}
