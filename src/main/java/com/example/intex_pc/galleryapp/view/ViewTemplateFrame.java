/*
 * Inflates layout_frame with two horizontal lists, the category row (layout_mainBg) and the frame
 * row of one category (layout_sub), one shown at a time. The constructor fills the category row
 * through setAdapter; a tap there calls setSubAdapter with that category's name, which runs a
 * second query and swaps the rows, and ly_return swaps them back. A tap on a frame decodes its
 * file and hands the bitmap to the listener set with setOnTemplateFrameSeletorListener. ly_back
 * starts FrameManagerActivity for a result, which arrives in the hosting Activity's
 * onActivityResult under request code 333.
 */
package com.example.intex_pc.galleryapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameSubAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;

/**
 * Frame panel: the frame categories stored in the local database, then the frames of the tapped
 * category; the chosen frame's bitmap goes to the listener. The store button opens the frame
 * manager (request 333).
 */
public class ViewTemplateFrame extends FrameLayout {

    public interface OnTemplateFrameSeletorListener {
        public void onFrameChange(Bitmap bitmap);

        public void onFrameChange(WBRes wb);

        public void onFrameCancel();
    }

    private RecyclerView mFrameList, rv_SubCategory;
    private LinearLayout layout_sub, layout_mainBg;
    private OnTemplateFrameSeletorListener mListener;
    /**
     * The list the category row shows; a tapped position is looked up here, so it must stay the
     * one given to frameAdapter.
     */
    private List<BaseFrameModel> baseFrameModels;
    FrameAdapter frameAdapter;
    FrameSubAdapter frameSubAdapter;
    Context mContext;

    public ViewTemplateFrame(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_frame, this, true);

        mFrameList = (RecyclerView) findViewById(R.id.frameList);
        rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
        layout_mainBg = (LinearLayout) findViewById(R.id.layout_mainBg);
        mFrameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        findViewById(R.id.ly_return).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sub.setVisibility(GONE);
                layout_mainBg.setVisibility(VISIBLE);
            }
        });
        // context must be an Activity: it is cast to start the frame manager, and any other
        // Context throws ClassCastException on this tap.
        findViewById(R.id.ly_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).startActivityForResult(new Intent(context, FrameManagerActivity.class), 333);
            }
        });
        setAdapter();
    }

    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener l) {
        mListener = l;
    }

    /**
     * One row per category (groupBy cat_name); a tap shows that category's frames.
     */
    public void setAdapter() {
        // groupBy on cat_name returns one row per category, so the row's positions map to
        // categories, not frames.
        baseFrameModels = SQLite.select().from(BaseFrameModel.class).groupBy(BaseFrameModel_Table.cat_name).queryList();
        frameAdapter = new FrameAdapter(mContext, baseFrameModels);
        mFrameList.setAdapter(frameAdapter);
        frameAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                // Only the category name passes on; the frames are read again from the database.
                setSubAdapter(baseFrameModels.get(position).getCat_name());
            }
        });
    }

    /**
     * Shows the frames whose cat_name equals category in place of the category row.
     */
    public void setSubAdapter(String category) {
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);
        // Exact match on cat_name; an unknown name gives an empty list and an empty row, still
        // shown in place of the categories.
        List<BaseFrameModel> subModels = SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(category)).queryList();
        Log.e("subModels", subModels.size() + ".." + category);
        // A new adapter each time, so the previous category's frames are replaced.
        frameSubAdapter = new FrameSubAdapter(mContext, subModels);
        rv_SubCategory.setAdapter(frameSubAdapter);
        frameSubAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String path) {
                if (mListener != null) {
                    // BitmapFactory.decodeFile returns null for a file that is missing or not an
                    // image, so the listener can receive null; taps before a listener is set are
                    // dropped.
                    mListener.onFrameChange(BitmapFactory.decodeFile(path));
                }
            }
        });
    }
}
