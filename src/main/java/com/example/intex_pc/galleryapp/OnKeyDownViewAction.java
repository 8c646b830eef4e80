package com.example.intex_pc.galleryapp;

import android.view.KeyEvent;

/**
 * A panel that may handle a key press before its activity does; true means it was handled.
 */
public interface OnKeyDownViewAction {
    /**
     * Returning false leaves the key to the activity's own handling.
     */
    boolean onMyKeyDown(int keyCode, KeyEvent event);
}
