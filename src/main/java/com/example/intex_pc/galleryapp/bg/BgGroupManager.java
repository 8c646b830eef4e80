/*
 * Builds its group list once, in the constructor, and afterwards only serves it by index or by
 * name. Each group is a new WBRes that holds the folder's name and borrows the icon file of the
 * first resource getFileRess returns for that folder.
 */
package com.example.intex_pc.galleryapp.bg;

import android.content.Context;

import com.example.intex_pc.galleryapp.manager.MaterialResDiskManager;
import com.example.intex_pc.galleryapp.wb.WBManager;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The background groups: one item per category folder, named after it and shown by its first
 * picture.
 */
public class BgGroupManager implements WBManager {
    private final List<WBRes> resList = new ArrayList<WBRes>();

    /**
     * type 0 (backgrounds on disk) is the only kind; dirs are the category folders.
     */
    public BgGroupManager(Context context, int type, List<File> dirs) {
        // An empty dirs list gives a count of 0; a null dirs list throws.
        for (File dir : dirs) {
            List<WBRes> items = MaterialResDiskManager.getFileRess(context, dir);
            // Folders with no resources are skipped, so index i in getRes is the i-th non-empty
            // folder, not the i-th entry of dirs.
            if (items.isEmpty()) {
                continue;
            }
            WBRes res = new WBRes();
            res.setContext(context);
            res.setName(dir.getName());
            res.setIconFileName(items.get(0).getIconFileName());
            resList.add(res);
        }
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int nIndex) {
        // Returns null for an out-of-range index instead of throwing.
        if (nIndex < 0 || nIndex >= resList.size()) {
            return null;
        }
        return resList.get(nIndex);
    }

    @Override
    public WBRes getRes(String name) {
        // Linear search. If two folders share a name, the first one wins. Names come from
        // dir.getName, so they are never null.
        for (WBRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        // A null name gives false, because equals(null) never matches.
        return getRes(name) != null;
    }
}
