package com.example.intex_pc.galleryapp.util;

import android.graphics.Bitmap;

import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;

/**
 * Values handed from one screen to the next: the picture being edited, the path it was saved to,
 * the kind of picker that was opened and the template chosen in the template store.
 */
public class Constant {
    /**
     * Static, so values are shared by every screen in the process and last until overwritten; a
     * restarted process starts with them null or false.
     */
    public static Bitmap finalImage;
    public static String path;
    public static boolean isFrame;
    public static boolean isSingle;
    public static String templatesPath;
    public static TemplateModel templateModel;
}
