/*
 * Shares the item_color row layout with the colour swatches. Each bind sets the texture's drawable
 * id as the image, so a recycled row never keeps an old texture.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.R;

/**
 * Texture swatches; position i shows the drawable textures[i].
 */
public class TextureAdapter extends BaseAdapter {
    private Context mContext;
    private int[] textures;

    public TextureAdapter(Context context, int[] textures) {
        this.mContext = context;
        this.textures = textures;
    }

    @Override
    public int getCount() {
        return textures.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer.
        return textures[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is given. The layout must contain the img_color
            // ImageView that the next line sets.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_color, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.img_color)).setImageResource(textures[position]);
        return convertView;
    }
}
