package com.example.intex_pc.galleryapp.wb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Icons of WBRes items for the horizontal lists: a colour item shows its colour, the others their
 * picture. The selected item gets the accent colour behind its icon.
 */
public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {
    private int itemWidth = 60;
    private int itemHeight = 60;
    private int iconSize = 50;
    /**
     * -1 selects nothing.
     */
    private int selectPosition = -1;
    private final HashMap<WBRes, Bitmap> icons = new HashMap<WBRes, Bitmap>();

    public WBScrollBarArrayAdapter(Context context, WBRes[] ress) {
        // Copied into an ArrayList because the list from Arrays.asList can't be cleared, and
        // dispose calls clear.
        super(context, 0, new ArrayList<WBRes>(Arrays.asList(ress)));
    }

    /**
     * Sizes in dp: the item's width and height and the icon's side.
     */
    public void setImageBorderViewLayout(int itemWidth, int itemHeight, int iconSize) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.iconSize = iconSize;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // iconSize 50 at density 3 is 150 px.
        int size = (int) (iconSize * density);
        FrameLayout item = (FrameLayout) convertView;
        ImageView icon;
        if (item == null) {
            item = new FrameLayout(getContext());
            icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(icon);
        } else {
            icon = (ImageView) item.getChildAt(0);
        }
        icon.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // Set on every call so a reused view picks up sizes from setImageBorderViewLayout.
        item.setLayoutParams(new ViewGroup.LayoutParams((int) (itemWidth * density), (int) (itemHeight * density)));
        item.setBackgroundColor(position == selectPosition
                ? getContext().getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        WBRes res = getItem(position);
        // Colour items are never cached, so dispose has nothing of theirs to free.
        if (res instanceof WBColorRes) {
            icon.setImageDrawable(new ColorDrawable(((WBColorRes) res).getColorValue()));
        } else {
            // Icons are made once per item and kept until dispose.
            if (!icons.containsKey(res)) {
                // An icon keeps the size of its first request, and a null from a failed decode is
                // stored too and not tried again.
                icons.put(res, res.getIconBitmap(size));
            }
            icon.setImageBitmap(icons.get(res));
        }
        return item;
    }

    /**
     * Frees the icons and empties the list; detach the adapter from its view first.
     */
    public void dispose() {
        for (Bitmap bitmap : icons.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        icons.clear();
        // The items go too, so the adapter shows nothing afterwards.
        clear();
    }
}
