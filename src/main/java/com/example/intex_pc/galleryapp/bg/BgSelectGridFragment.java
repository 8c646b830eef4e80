/*
 * Shows one page's backgrounds in a four-column grid built in code and reports taps to one
 * listener. The pager hands it its list with setRess and its listener before it is shown.
 * onCreateView turns that list into the grid's adapter, and the adapter's icons are freed when the
 * view is destroyed.
 */
package com.example.intex_pc.galleryapp.bg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of background pictures, four to a row; a tap reports the picture and its place on the
 * page.
 */
public class BgSelectGridFragment extends Fragment {

    public interface OnBgIconItemClickListener {
        /**
         * index is the position within this page's list, from 0 to its size minus one;
         * BgPagerAdapter adds page times eight to make it an index in the whole group.
         */
        void onTemplateIconItemClick(WBRes resource, int index);
    }

    private List<WBRes> ress = new ArrayList<WBRes>();
    private OnBgIconItemClickListener mListener;
    private WBScrollBarArrayAdapter adapter;

    public void setRess(List<WBRes> ress) {
        this.ress = ress;
    }

    public void setOnBgIconItemClickListener(OnBgIconItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        adapter = new WBScrollBarArrayAdapter(getActivity(), ress.toArray(new WBRes[ress.size()]));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onTemplateIconItemClick(ress.get(position), position);
                }
            }
        });
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycles every icon bitmap the grid made and empties its list; a later onCreateView
        // builds a new adapter.
        adapter.dispose();
    }
}
