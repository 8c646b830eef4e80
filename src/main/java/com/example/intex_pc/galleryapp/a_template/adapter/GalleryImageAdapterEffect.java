/*
 * Rows reuse the item_color layout. Every bind sets both the image and the background, because a
 * recycled row may last have shown either the wheel or a colour.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.R;

/**
 * Colour swatches: position 0 is the colour wheel image (colors[0] names it), every other
 * position shows the colour colors[i] ("#rrggbb").
 */
public class GalleryImageAdapterEffect extends BaseAdapter {
    private Context mContext;
    private String[] colors;

    public GalleryImageAdapterEffect(Context context, String[] colors) {
        this.mContext = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw string, including colors[0] for the wheel entry, which is never parsed
        // as a colour.
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_color, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_color);
        if (position == 0) {
            // Clears the background to transparent so a recycled colour row does not show behind
            // the wheel.
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageResource(R.drawable.ic_color_wheel);
        } else {
            // Removes the drawable so that a recycled wheel row does not cover the colour.
            imageView.setImageDrawable(null);
            // Color.parseColor accepts "#rrggbb" or "#aarrggbb" and throws
            // IllegalArgumentException on anything else, so every entry after the first must be a
            // valid colour.
            imageView.setBackgroundColor(Color.parseColor(colors[position]));
        }
        return convertView;
    }
}
