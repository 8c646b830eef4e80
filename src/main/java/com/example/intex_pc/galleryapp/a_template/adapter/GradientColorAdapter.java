/*
 * Builds the ImageViews in code, with no layout. A new cell is sized, padded and set to
 * centre-crop once; a recycled cell only gets its image resource replaced.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The gradient pictures, one square icon per drawable id, in the order given.
 */
public class GradientColorAdapter extends BaseAdapter {
    private Context context;
    private int[] drawableIds;

    public GradientColorAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer.
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Casting before the null check is fine, because every recycled view from this adapter is
        // an ImageView created below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // At density 2 the cell is 100 px with 10 px of padding per side, which leaves an 80
            // px image area.
            int size = (int) (50 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setPadding(size / 10, size / 10, size / 10, size / 10);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource(drawableIds[position]);
        return imageView;
    }
}
