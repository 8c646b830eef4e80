/*
 * Feeds a RecyclerView with background categories, one item_bgcat row per entry in bgList. Each
 * row shows a picture read from the entry's stored file path, scaled to 100 by 100 pixels, and the
 * entry's category name. A tap on the picture stores that row's position in selected_position and
 * asks the RecyclerView to rebind every row. It then hands the position to the click listener, if
 * one is set. The list given to the constructor is kept by reference, so later changes to it show
 * only after the adapter is notified.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {
    ClickLisetnerView clickLisetnerView;
    Context context;
    /**
     * Index of the row tapped last; as an int field it starts at 0 before any tap.
     */
    int selected_position;
    private List<BaseBGModel> bgList;

    /**
     * Leaves context and bgList null, so binding, counting or drawable lookups fail until the
     * other constructor is used.
     */
    public BackgroundAdapter() {
    }

    public BackgroundAdapter(Context context, List<BaseBGModel> bgList) {
        this.context = context;
        this.bgList = bgList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bgcat, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // With this flag false, RecyclerView does not hand this holder to other positions, so each
        // row keeps its own views and listener.
        holder.setIsRecyclable(false);
        BaseBGModel baseBGModel = bgList.get(position);
        // Picasso reads the file off the main thread, decodes it to 100 by 100 pixels, and sets it
        // on the image view when done.
        Picasso.get().load(new File(baseBGModel.getStore_path())).resize(100, 100).into(holder.imagetemplate);
        holder.text_cat.setText(baseBGModel.getCat_name());
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; the full rebind that
                // follows gives every row a new listener with its current position.
                selected_position = position;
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
        return bgList.size();
    }

    public void setSelected_position(int selected_position) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text_cat;
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
            text_cat = (TextView) view.findViewById(R.id.text_cat);
        }
    }

}
