package com.example.intex_pc.galleryapp;

import java.util.Collections;

/**
 * The gallery picker for one photo: a tap on a photo chooses it.
 */
public abstract class SinglePhotoSelectorActivity extends MultiPhotoSelectorActivity {

    @Override
    protected void onPhotoClick(MediaItem item) {
        // Exactly one uri is passed on, in an immutable list.
        choosedClick(Collections.singletonList(item.getImgUri()));
    }
}
