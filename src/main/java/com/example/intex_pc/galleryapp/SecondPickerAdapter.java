/*
 * Shows a list of image addresses as RecyclerView items, each a thumbnail with a close button.
 * Picasso loads each address into its item, and a tap on close reports that item's position to the
 * Callback given at construction, which decides what happens next.
 */
package com.example.intex_pc.galleryapp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SecondPickerAdapter extends RecyclerView.Adapter<SecondPickerAdapter.Holder> {
    /**
     * Read on every bind and count, so changes made by the owner show only after the adapter is
     * notified.
     */
    List<String> strings;
    Context context;
    Callback callback;
    public SecondPickerAdapter(Context context, List<String> strings, Callback callback) {
        this.context=context;
        this.strings=strings;
        this.callback=callback;
    }

    @NonNull
    @Override
    public SecondPickerAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_item, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SecondPickerAdapter.Holder holder, final int position) {
        // fit() resizes the image to the ImageView's measured size and centerCrop() fills it,
        // cropping what overflows.
        Picasso.get().load(strings.get(position)).fit().centerCrop().into(holder.ivItem);

        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                callback.onclick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView ivItem,ivClose;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivItem=itemView.findViewById(R.id.iv_items);
            ivClose=itemView.findViewById(R.id.iv_close);

        }
    }

    public interface Callback
    {
        void onclick(int pos);
    }

}
