package com.example.intex_pc.galleryapp;

import android.net.Uri;

/**
 * Result of SaveToSD.saveImage: the saved file's path and uri, or the exception that stopped it.
 */
public interface SaveDoneListener {
    void onSaveDone(String filePath, Uri fileUri);

    void onSavingException(Exception e);
}
