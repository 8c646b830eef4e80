/*
 * Feeds a RecyclerView with lens thumbnails, one item_frame row per entry in lensList, and shows
 * only an image with no caption. Each image comes from the entry's source file path and is scaled
 * by Picasso to 100 by 100 pixels. A tap records the row in selected_position and forces a full
 * rebind with notifyDataSetChanged. After that, the tapped position goes to the click listener
 * when one has been registered through setClickLisetnerView.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;

public class LensAdapter extends RecyclerView.Adapter<LensAdapter.MyViewHolder> {
    ClickLisetnerView clickLisetnerView;
    Context context;
    /**
     * Row of the last tap; holds 0 until the first tap.
     */
    int selected_position;
    private List<DownloadedLenseResponse> lensList;

    /**
     * Leaves context and lensList null, so binding or counting fails until the other
     * constructor is used.
     */
    public LensAdapter() {
    }

    public LensAdapter(Context context, List<DownloadedLenseResponse> lensList) {
        this.context = context;
        this.lensList = lensList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Turning recycling off for this holder keeps its image view bound to this single
        // position.
        holder.setIsRecyclable(false);
        DownloadedLenseResponse lensModel = lensList.get(position);
        // Uses getSrc_path rather than a store path; Picasso decodes that file off the main thread
        // at 100 by 100 pixels.
        Picasso.get().load(new File(lensModel.getSrc_path())).resize(100, 100).into(holder.imagetemplate);

        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = position;
                // The listener set below captured position at bind time; the rebind triggered here
                // refreshes it for every row.
                notifyDataSetChanged();
                if (clickLisetnerView != null) {
                    clickLisetnerView.onClick(position);
                }
            }
        });

    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    private int drawable(String img) {
        return context.getResources().getIdentifier(img, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return lensList.size();
    }

    public void setSelected_position(int selected_position) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
        }
    }

}
