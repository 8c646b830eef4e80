package com.example.intex_pc.galleryapp;

/**
 * Where SaveToSD puts a picture. PICTURESAPPDIR: the app's own Pictures folder in external files.
 */
public enum SaveDIR {
    PICTURESAPPDIR
}
