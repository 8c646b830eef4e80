package com.example.intex_pc.galleryapp.manager;

import android.content.Context;

import com.example.intex_pc.galleryapp.wb.WBRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Material stored on disk, one folder per category in the app's external files: the backgrounds
 * ("bgpics") are in "BG", where the bundled backgrounds are unpacked.
 */
public class MaterialResDiskManager {
    /**
     * Keyed by material name, not folder name; static, so every caller shares it until clearList.
     */
    private static final HashMap<String, List<File>> disRess = new HashMap<String, List<File>>();

    private static String folder(String name) {
        // Only "bgpics" is renamed; any other name is its own folder.
        return "bgpics".equals(name) ? "BG" : name;
    }

    /**
     * Reads the category folders of this material again; empty folders are left out.
     */
    public static void UpdateDiskMaterialRes(Context context, String name) {
        List<File> dirs = new ArrayList<File>();
        // listFiles gives null when the folder is missing or unreadable, and the list then stays
        // empty.
        File[] files = new File(context.getExternalFilesDir(null), folder(name)).listFiles();
        if (files != null) {
            // Sorted by path, so a group's index is its place in name order and stays the same
            // while the folders don't change.
            Arrays.sort(files);
            for (File file : files) {
                // Each folder is listed in full to see that it has files; a folder holding only
                // subfolders counts as empty.
                if (file.isDirectory() && !getFileRess(context, file).isEmpty()) {
                    dirs.add(file);
                }
            }
        }
        // Replaces the earlier list, even with an empty one.
        disRess.put(name, dirs);
    }

    /**
     * The category folders found by the last update; empty before any.
     */
    public static List<File> getDisRess(String name) {
        List<File> dirs = disRess.get(name);
        // An unknown name gets a new empty list each time; anything added to it is not kept.
        return dirs == null ? new ArrayList<File>() : dirs;
    }

    public static boolean isNotDownload(String name) {
        return getDisRess(name).isEmpty();
    }

    public static void clearList() {
        disRess.clear();
    }

    /**
     * One item per file of the folder, by file name.
     */
    public static List<WBRes> getFileRess(Context context, File dir) {
        List<WBRes> ress = new ArrayList<WBRes>();
        File[] files = dir.listFiles();
        if (files != null) {
            // Same name order every time, so an index into this list matches the picture at that
            // place on the pages.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    WBRes res = new WBRes();
                    res.setContext(context);
                    res.setName(file.getName());
                    res.setIconFileName(file.getAbsolutePath());
                    ress.add(res);
                }
            }
        }
        return ress;
    }
}
