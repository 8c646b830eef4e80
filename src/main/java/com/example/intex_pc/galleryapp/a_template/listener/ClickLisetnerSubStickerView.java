package com.example.intex_pc.galleryapp.a_template.listener;

/**
 * Reports the position of a tapped item and the path of its image file.
 */
public interface ClickLisetnerSubStickerView {
    /**
     * path is the image file's absolute store path, not a uri.
     */
    void onClick(int position, String path);
}
