package com.example.intex_pc.galleryapp.bg;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.intex_pc.galleryapp.manager.MaterialResDiskManager;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one background group ("bgpics" folder number groupIndex), eight to a page; a tap
 * reports the picture and its index in the group.
 */
public class BgPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * PAGE_SIZE also turns a page's local index back into the group index, so both uses change
     * together.
     */
    private static final int PAGE_SIZE = 8;

    private List<WBRes> ress = new ArrayList<WBRes>();
    private BgSelectGridFragment.OnBgIconItemClickListener mListener;

    public BgPagerAdapter(FragmentManager fm, Context context, int groupIndex) {
        super(fm);
        List<File> dirs = MaterialResDiskManager.getDisRess("bgpics");
        // A groupIndex past the folders found, including before any disk update, leaves the
        // adapter with no pictures and zero pages.
        if (groupIndex < dirs.size()) {
            ress = MaterialResDiskManager.getFileRess(context, dirs.get(groupIndex));
        }
    }

    public void setOnBgItemClickListener(BgSelectGridFragment.OnBgIconItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up: 17 pictures make 3 pages, the last holding one; 0 pictures make 0 pages.
        return (ress.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public Fragment getItem(final int page) {
        BgSelectGridFragment fragment = new BgSelectGridFragment();
        int from = page * PAGE_SIZE;
        // Each page gets its own copy of its slice, so clearAll doesn't empty pages already made.
        fragment.setRess(new ArrayList<WBRes>(ress.subList(from, Math.min(ress.size(), from + PAGE_SIZE))));
        // The page asks this adapter, so a listener removed later is not called any more.
        fragment.setOnBgIconItemClickListener(new BgSelectGridFragment.OnBgIconItemClickListener() {
            @Override
            public void onTemplateIconItemClick(WBRes resource, int index) {
                if (mListener != null) {
                    // Page 2, index 3 reports group index 19.
                    mListener.onTemplateIconItemClick(resource, page * PAGE_SIZE + index);
                }
            }
        });
        return fragment;
    }

    public void clearAll() {
        ress.clear();
    }
}
