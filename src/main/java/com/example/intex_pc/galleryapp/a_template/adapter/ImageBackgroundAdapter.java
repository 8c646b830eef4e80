package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.R;

/**
 * The names of the text shadow tools (colour, position); position i is names[i].
 */
public class ImageBackgroundAdapter extends BaseAdapter {
    private Context mContext;
    private String[] names;

    public ImageBackgroundAdapter(Context context, String[] names) {
        this.mContext = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_function, parent, false);
        }
        ((TextView) convertView).setText(names[position]);
        return convertView;
    }
}
