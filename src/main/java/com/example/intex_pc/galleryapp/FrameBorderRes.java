package com.example.intex_pc.galleryapp;

import com.example.intex_pc.galleryapp.wb.WBRes;

/**
 * A border laid over the whole picture: its drawable is the item's iconID, stretched to the
 * picture's size.
 */
public class FrameBorderRes extends WBRes {

    public enum BorderType {
        /**
         * IMAGE is the only border kind, and it is what showBorderPanel passes.
         */
        IMAGE
    }
}
