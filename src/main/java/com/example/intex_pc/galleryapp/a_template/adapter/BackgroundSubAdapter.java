/*
 * Shows the given BaseBGModel list in a RecyclerView as square ImageViews built in code, with no
 * layout file. Picasso loads each picture from its store path. Taps go to the listener set with
 * setclick. The list is kept by reference, so a caller who changes it must notify the adapter.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;

/**
 * The backgrounds of one category; a tap reports the position and the picture's file path.
 */
public class BackgroundSubAdapter extends RecyclerView.Adapter<BackgroundSubAdapter.MyViewHolder> {
    /**
     * May stay null, in which case taps are ignored. The click handler reads this field at tap
     * time, so a listener set later also works for rows that are already bound.
     */
    ClickLisetnerSubStickerView clickLisetnerSubStickerView;
    Context context;
    private List<BaseBGModel> bgList;

    public BackgroundSubAdapter(Context context, List<BaseBGModel> bgList) {
        this.context = context;
        this.bgList = bgList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Truncates 60 dp to pixels. At density 3 the cell is 180 px, with 180 / 12 = 15 px of
        // padding on every side.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BaseBGModel baseBGModel = bgList.get(position);
        // Picasso resizes the file to 100 by 100 pixels before CENTER_CROP fits it into the cell.
        Picasso.get().load(new File(baseBGModel.getStore_path())).resize(100, 100).into(holder.imagetemplate);
        // position is captured at bind time, so any change to bgList needs a notify call before
        // taps report the right index.
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickLisetnerSubStickerView != null) {
                    clickLisetnerSubStickerView.onClick(position, baseBGModel.getStore_path());
                }
            }
        });
    }

    public void setclick(ClickLisetnerSubStickerView clickLisetnerSubStickerView) {
        this.clickLisetnerSubStickerView = clickLisetnerSubStickerView;
    }

    @Override
    public int getItemCount() {
        return bgList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder creates only a bare ImageView as the item
            // view.
            imagetemplate = (ImageView) view;
        }
    }
}
