/*
 * Binds BaseFrameModel rows from the item_frame layout and finds the image by id. Otherwise it
 * works like the background adapter: Picasso thumbnails from each store path, and taps forwarded
 * with the position and path.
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

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;

/**
 * The frames of one category; a tap reports the position and the frame's file path.
 */
public class FrameSubAdapter extends RecyclerView.Adapter<FrameSubAdapter.MyViewHolder> {
    /**
     * Null until setclick is called, and read when a tap happens, so setting it late still covers
     * rows already on screen.
     */
    ClickLisetnerSubStickerView clickLisetnerSubStickerView;
    Context context;
    private List<BaseFrameModel> frameList;

    public FrameSubAdapter(Context context, List<BaseFrameModel> frameList) {
        this.context = context;
        this.frameList = frameList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BaseFrameModel baseFrameModel = frameList.get(position);
        // Picasso resizes the frame file to 100 by 100 pixels for the thumbnail.
        Picasso.get().load(new File(baseFrameModel.getStore_path())).resize(100, 100).into(holder.imagetemplate);
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (clickLisetnerSubStickerView != null) {
                    // position is the bind-time index, so frameList must not change without
                    // notifying the adapter.
                    clickLisetnerSubStickerView.onClick(position, baseFrameModel.getStore_path());
                }
            }
        });
    }

    public void setclick(ClickLisetnerSubStickerView clickLisetnerSubStickerView) {
        this.clickLisetnerSubStickerView = clickLisetnerSubStickerView;
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            // item_frame must contain an ImageView with id imagetemplate; otherwise this field is
            // null and the Picasso call in onBindViewHolder fails.
            imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
        }
    }
}
