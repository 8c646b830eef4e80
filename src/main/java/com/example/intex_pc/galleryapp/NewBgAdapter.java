/*
 * Builds the array of items before handing it to the scroll-bar adapter. The plain-colour list is
 * made in memory. For pictures, UpdateDiskMaterialRes is called first for bgpics, and then the
 * files of every bgpics folder are read.
 */
package com.example.intex_pc.galleryapp;

import android.content.Context;

import com.example.intex_pc.galleryapp.manager.MaterialResDiskManager;
import com.example.intex_pc.galleryapp.wb.WBColorRes;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background choices for a list: type 0 the plain colours, any other type every background
 * picture on disk.
 */
public class NewBgAdapter extends WBScrollBarArrayAdapter {
    private static final int[] COLORS = {0xFFFF007F, 0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF007FFF, 0xFF0000FF, 0xFF7F00FF, 0xFFFF00FF, 0xFFFFFFFF, 0xFF000000};

    public NewBgAdapter(Context context, int type) {
        // The helpers are static because no instance method can run before the super constructor
        // call.
        super(context, type == 0 ? colorRess(context) : imageRess(context));
    }

    /**
     * Sizes in dp: the item's width, the icon's side, and the space above and below the icon.
     */
    public void setSize(int itemWidth, int iconSize, int padding) {
        // For example, setSize(60, 50, 5) passes width 60, height 60 and icon 50.
        setImageBorderViewLayout(itemWidth, iconSize + 2 * padding, iconSize);
    }

    public void clearAll() {
        dispose();
    }

    private static WBRes[] colorRess(Context context) {
        WBRes[] ress = new WBRes[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) {
            WBColorRes res = new WBColorRes();
            res.setContext(context);
            // Names are 1-based, color_1 to color_12, in table order.
            res.setName("color_" + (i + 1));
            res.setColorValue(COLORS[i]);
            ress[i] = res;
        }
        return ress;
    }

    private static WBRes[] imageRess(Context context) {
        MaterialResDiskManager.UpdateDiskMaterialRes(context, "bgpics");
        List<WBRes> ress = new ArrayList<WBRes>();
        // Items are appended folder by folder; with no folders the adapter gets an empty array.
        for (File dir : MaterialResDiskManager.getDisRess("bgpics")) {
            ress.addAll(MaterialResDiskManager.getFileRess(context, dir));
        }
        return ress.toArray(new WBRes[ress.size()]);
    }
}
