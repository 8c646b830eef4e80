/*
 * Feeds a RecyclerView grid with stickers, one item_sticker row per entry in stickerList, each
 * showing the sticker image loaded from its stored file path. There is no selection state. Tapping
 * an image passes both the row position and that sticker's file path to the listener registered
 * through setclick. Rows keep the default recycling, so a reused holder gets a new image and a new
 * click listener each time it is bound.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.MyViewHolder> {
    ClickLisetnerSubStickerView clickLisetnerSubStickerView;
    Context context;
    private List<BaseStickerModel> stickerList;

    /**
     * Leaves context and stickerList null, so binding or counting fails until the other
     * constructor is used.
     */
    public StickerGridAdapter() {
    }

    public StickerGridAdapter(Context context, List<BaseStickerModel> stickerList) {
        this.context = context;
        this.stickerList = stickerList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // final so the click listener below can capture this model and report the path of the
        // sticker shown in this row.
        final BaseStickerModel baseStickerModel = stickerList.get(position);
        // Loaded without resizing, so the image is decoded at the file's own dimensions.
        Picasso.get().load(new File(baseStickerModel.getStore_path())).into(holder.imagetemplate);
        // Each bind replaces the previous listener, so a recycled holder never reports the
        // position or path of an item it showed before.
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setclick is called do nothing.
                if (clickLisetnerSubStickerView != null) {
                    clickLisetnerSubStickerView.onClick(position, baseStickerModel.getStore_path());
                }

            }
        });

    }

    /**
     * Registers the receiver for sticker taps; calling it again replaces the earlier one.
     */
    public void setclick(ClickLisetnerSubStickerView clickLisetnerSubStickerView) {
        this.clickLisetnerSubStickerView = clickLisetnerSubStickerView;
    }

    private int drawable(String img) {
        return context.getResources().getIdentifier(img, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
        }
    }

}
