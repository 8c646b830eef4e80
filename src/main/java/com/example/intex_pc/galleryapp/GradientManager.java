/*
 * Builds one GradientRes per colour pair at construction, named gradient_1, gradient_2 and so on
 * in table order, and serves them by position or by name through WBManager. The list is not
 * changed after the constructor, so getCount is always the table's 23 entries.
 */
package com.example.intex_pc.galleryapp;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.example.intex_pc.galleryapp.wb.GradientRes;
import com.example.intex_pc.galleryapp.wb.WBManager;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The gradient backgrounds, top to bottom through two colours each: the same colours as the
 * pattern_gradient_01..23 pictures, in the same order.
 */
public class GradientManager implements WBManager {
    /**
     * Each row holds a start and an end colour for one gradient; adding a row adds a gradient and
     * the next name.
     */
    private static final int[][] COLORS = {
            {0xFFFF5F6D, 0xFFFFC371}, {0xFF2193B0, 0xFF6DD5ED}, {0xFFCC2B5E, 0xFF753A88},
            {0xFFEE9CA7, 0xFFFFDDE1}, {0xFF42275A, 0xFF734B6D}, {0xFFBDC3C7, 0xFF2C3E50},
            {0xFFDE6262, 0xFFFFB88C}, {0xFF06BEB6, 0xFF48B1BF}, {0xFFEB3349, 0xFFF45C43},
            {0xFFDD5E89, 0xFFF7BB97}, {0xFF56AB2F, 0xFFA8E063}, {0xFF614385, 0xFF516395},
            {0xFFEECDA3, 0xFFEF629F}, {0xFFEACDA3, 0xFFD6AE7B}, {0xFF02AAB0, 0xFF00CDAC},
            {0xFF000428, 0xFF004E92}, {0xFFDA22FF, 0xFF9733EE}, {0xFF348F50, 0xFF56B4D3},
            {0xFF3CA55C, 0xFFB5AC49}, {0xFFCC95C0, 0xFFDBD4B4}, {0xFF003973, 0xFFE5E5BE},
            {0xFFE55D87, 0xFF5FC3E4}, {0xFF403B4A, 0xFFE7E9BB}};

    private final List<WBRes> resList = new ArrayList<WBRes>();

    public GradientManager(Context context) {
        for (int i = 0; i < COLORS.length; i++) {
            // Names are 1-based: table index 0 becomes gradient_1.
            GradientRes res = new GradientRes("gradient_" + (i + 1), COLORS[i],
                    GradientDrawable.Orientation.TOP_BOTTOM);
            res.setContext(context);
            resList.add(res);
        }
    }

    /**
     * The manager's own list, not a copy.
     */
    public List<WBRes> getList() {
        return resList;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    /**
     * Null for a position outside the list.
     */
    @Override
    public WBRes getRes(int nIndex) {
        if (nIndex < 0 || nIndex >= resList.size()) {
            return null;
        }
        return resList.get(nIndex);
    }

    @Override
    public WBRes getRes(String name) {
        // Linear search by exact, case-sensitive name; the first match wins and an unknown name
        // gives null.
        for (WBRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        // Lets a caller test a saved name before asking for its item.
        return getRes(name) != null;
    }
}
