/*
 * Loads every image row of MediaStore once in onCreate into mediaItems and shows them through
 * PhotoAdapter. Taps go through onPhotoClick, which keeps each item's selected flag and the
 * selectedItems list in step, then refreshes the title counter and the grid. Next checks the
 * minimum and passes the Uris of selectedItems, in the order they were tapped, to the subclass's
 * choosedClick.
 */
package com.example.intex_pc.galleryapp;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gallery picker: a grid of the images in MediaStore, newest first. A tap selects or unselects a
 * photo, up to the maximum, framed in the selector colour; Next hands the selected Uris to
 * choosedClick once at least the minimum is chosen.
 */
public abstract class MultiPhotoSelectorActivity extends AppCompatActivity {

    /**
     * The limits are read on each tap and on Next, so a subclass may change them after onCreate;
     * the title shows a new maximum only after the next tap.
     */
    private int maxPickPhotos = 9;
    private int minPickPhotos = 1;
    private int selectorColor;
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private final List<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Each item's thumbnail is made the first time its cell is shown and is then reused, so
     * scrolling back does not rebuild it.
     */
    private final Map<MediaItem, Bitmap> thumbnails = new HashMap<>();
    private BaseAdapter adapter;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        selectorColor = ContextCompat.getColor(this, R.color.photo_select_color);
        tvTitle = findViewById(R.id.tv_title);
        loadImages();
        GridView gridView = findViewById(R.id.gv_photos);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is backed by mediaItems, so the grid position is the list index.
                onPhotoClick(mediaItems.get(position));
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the default minimum of 1, Next with nothing chosen only shows the toast.
                if (selectedItems.size() < minPickPhotos) {
                    Toast.makeText(MultiPhotoSelectorActivity.this, "Choose at least " + minPickPhotos + " photos", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<Uri> uris = new ArrayList<>();
                for (MediaItem item : selectedItems)
                    uris.add(item.getImgUri());
                choosedClick(uris);
            }
        });
    }

    public void setMaxPickPhotos(int maxPickPhotos) {
        this.maxPickPhotos = maxPickPhotos;
    }

    public void setMinPickPhotos(int minPickPhotos) {
        this.minPickPhotos = minPickPhotos;
    }

    /**
     * Takes a colour resource id, not a colour, and refreshes the adapter created in onCreate, so
     * it must be called after onCreate.
     */
    public void setSelectorColor(int colorRes) {
        selectorColor = ContextCompat.getColor(this, colorRes);
        adapter.notifyDataSetChanged();
    }

    public abstract void choosedClick(List<Uri> uris);

    protected void onPhotoClick(MediaItem item) {
        // Unselecting is always allowed, even at the limit; with 9 of 9 chosen, a tap on a new
        // photo only shows the toast and leaves the selection unchanged.
        if (item.getIsSelected()) {
            item.setIsSelected(false);
            selectedItems.remove(item);
        } else if (selectedItems.size() >= maxPickPhotos) {
            Toast.makeText(this, "You can choose up to " + maxPickPhotos + " photos", Toast.LENGTH_SHORT).show();
        } else {
            item.setIsSelected(true);
            selectedItems.add(item);
        }
        // For example, three selected photos with the default limit show 3 / 9.
        tvTitle.setText(selectedItems.size() + " / " + maxPickPhotos);
        adapter.notifyDataSetChanged();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorted by DATE_ADDED descending, and the column indexes read below follow the
        // projection's order; a null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null)
            return;
        while (cursor.moveToNext()) {
            MediaItem item = new MediaItem();
            item.setImgId(cursor.getString(0));
            item.setData(cursor.getString(1));
            item.setOrientation(cursor.getInt(2));
            item.setDateAdded(cursor.getLong(3));
            item.setBuketId(cursor.getString(4));
            item.setBuketDisplayName(cursor.getString(5));
            mediaItems.add(item);
        }
        cursor.close();
    }

    class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mediaItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mediaItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its size and scale type, so only the image, padding and
            // background are set again.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MultiPhotoSelectorActivity.this);
                // Each cell is a third of the screen width tall and fills its column's width.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            MediaItem item = mediaItems.get(position);
            if (!thumbnails.containsKey(item))
                thumbnails.put(item, item.getGalleryThumbnail(MultiPhotoSelectorActivity.this));
            imageView.setImageBitmap(thumbnails.get(item));
            // An 8 px padding lets the selector-colour background show around a selected photo as
            // a frame; unselected cells have no padding and a transparent background.
            int border = item.getIsSelected() ? 8 : 0;
            imageView.setPadding(border, border, border, border);
            imageView.setBackgroundColor(item.getIsSelected() ? selectorColor : Color.TRANSPARENT);
            return imageView;
        }
    }
}
