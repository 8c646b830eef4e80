package com.example.intex_pc.galleryapp;

/**
 * Where an editor shows its banner ad.
 */
public enum EnumAd {
    /**
     * TopAD is the only placement this enum offers.
     */
    TopAD
}
