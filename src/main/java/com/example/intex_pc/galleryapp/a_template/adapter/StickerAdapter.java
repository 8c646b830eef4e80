/*
 * Feeds a RecyclerView with sticker thumbnails, one item_stickerthumb row per entry in
 * stickerList, and marks one row as selected. Each bind loads the sticker file at its own size and
 * paints the row's container. The row at selected_position gets the light background colour and
 * every other row gets the normal one. A tap on the container, or a call to setSelected_position,
 * moves the selection and rebinds all rows so only one row shows the light colour. A tap also
 * reports the position to the click listener if one is set.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    ClickLisetnerView clickLisetnerView;
    Context context;
    /**
     * Index of the highlighted row; because an int field starts at 0, the first row is highlighted
     * before anything is tapped.
     */
    int selected_position;
    private List<BaseStickerModel> stickerList;

    /**
     * Leaves context and stickerList null, so binding or counting fails until the other
     * constructor is used.
     */
    public StickerAdapter() {
    }

    public StickerAdapter(Context context, List<BaseStickerModel> stickerList) {
        this.context = context;
        this.stickerList = stickerList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stickerthumb, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This holder is never reused for another position, so the background colour set below
        // cannot linger on a different row.
        holder.setIsRecyclable(false);
        BaseStickerModel baseStickerModel = stickerList.get(position);
        // No resize here, so Picasso decodes the sticker at the file's own dimensions.
        Picasso.get().load(new File(baseStickerModel.getStore_path())).into(holder.imagetemplate);

        // Example: with selected_position 2 and five rows, only row 2 gets the light colour and
        // rows 0, 1, 3 and 4 get the normal one.
        if (position == selected_position) {
            holder.linear_image.setBackgroundColor(context.getResources().getColor(R.color.collage_sub_light_tools_bg));
        } else {
            holder.linear_image.setBackgroundColor(context.getResources().getColor(R.color.collage_sub_tools_bg));
        }
        holder.linear_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = position;
                // Rebinding every row clears the old highlight and moves it to the tapped row.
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

    /**
     * Lets the caller move the highlight without a tap; the listener is not called, and a value
     * outside 0 to size minus 1 leaves no row highlighted.
     */
    public void setSelected_position(int selected_position) {
        this.selected_position = selected_position;
        notifyDataSetChanged();
    }

    private int drawable(String img) {
        return context.getResources().getIdentifier(img, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_image;
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
            linear_image = (LinearLayout) view.findViewById(R.id.linear_image);
        }
    }

}
