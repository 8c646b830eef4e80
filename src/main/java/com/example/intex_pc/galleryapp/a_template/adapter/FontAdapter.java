/*
 * Each row is an item_font TextView with a typeface loaded from the asset named fonts[position].
 * The sample word comes from the layout, not from this code. Recycled rows are inflated once and
 * only have their typeface changed.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.R;

/**
 * One sample word per font file in assets, drawn in that font; position i is fonts[i].
 */
public class FontAdapter extends BaseAdapter {
    private Context mContext;
    private String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.mContext = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the asset path, so a caller can pass it straight back to
        // Typeface.createFromAsset.
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_font, parent, false);
        }
        TextView textView = (TextView) convertView;
        // Creates a new Typeface on every bind, including for recycled rows. The name must be a
        // font file present in assets, or createFromAsset fails.
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fonts[position]));
        return convertView;
    }
}
