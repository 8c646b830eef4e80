/*
 * Lists the four bundled border drawables as FrameBorderRes items named border_1 to border_4,
 * built once in the constructor in the order of BORDERS. Items are found by position or by name,
 * and isRes is a name lookup through getRes.
 */
package com.example.intex_pc.galleryapp.manager;

import android.content.Context;

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.wb.WBManager;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled borders (drawables border_01..04).
 */
public class FrameBorderManager implements WBManager {
    private static final int[] BORDERS = {R.drawable.border_01, R.drawable.border_02,
            R.drawable.border_03, R.drawable.border_04};

    private final List<WBRes> resList = new ArrayList<WBRes>();

    public FrameBorderManager(Context context) {
        this(context, FrameBorderRes.BorderType.IMAGE);
    }

    /**
     * IMAGE is the only border type, so every manager lists the same borders.
     */
    public FrameBorderManager(Context context, FrameBorderRes.BorderType borderType) {
        for (int i = 0; i < BORDERS.length; i++) {
            FrameBorderRes res = new FrameBorderRes();
            res.setContext(context);
            // Names count from 1, so BORDERS[0] becomes border_1.
            res.setName("border_" + (i + 1));
            res.setIconID(BORDERS[i]);
            resList.add(res);
        }
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int nIndex) {
        // Any index outside 0 to 3 gives null instead of an exception.
        if (nIndex < 0 || nIndex >= resList.size()) {
            return null;
        }
        return resList.get(nIndex);
    }

    @Override
    public WBRes getRes(String name) {
        for (WBRes res : resList) {
            // Names are compared exactly and the first match wins; a null name finds nothing.
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
