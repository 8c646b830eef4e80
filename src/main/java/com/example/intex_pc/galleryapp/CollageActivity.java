/*
 * Adds a Background tool to the collage editor. Each tap builds a new background panel, keeps it
 * in backgroundView and shows it. The panel's callbacks repaint the collage frame with a colour or
 * a picture, and Cancel closes the panel. When the background store returns, the panel opened last
 * is given the downloaded category.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

/**
 * The photos in a grid over a colour, background picture or gradient chosen with
 * CollageBackgroundView.
 */
public class CollageActivity extends CollageEditorActivity {
    CollageBackgroundView backgroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTool(R.string.panel_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundView = new CollageBackgroundView(CollageActivity.this);
                backgroundView.setOnNewBgItemClickListenerColor(new CollageBackgroundView.OnNewBgItemClickListenerColor() {
                    @Override
                    public void onBgChanged(int position) {
                        // The int the panel reports is passed on as the colour value itself.
                        collage.setBackgroundColor(position);
                    }

                    @Override
                    public void onBgImagegredient(Bitmap bmp) {
                        // A background drawable is stretched to the collage's bounds and replaces
                        // any colour set before.
                        collage.setBackground(new BitmapDrawable(getResources(), bmp));
                    }

                    @Override
                    public void onCancel() {
                        hidePanel();
                    }
                });
                showPanel(backgroundView);
            }
        });
    }

    /**
     * The background store (request 222) returns the category it downloaded under "data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored if the panel was never opened.
        if (requestCode == 222 && resultCode == RESULT_OK && backgroundView != null) {
            backgroundView.setAdapter();
            backgroundView.setSubAdapter(data.getExtras().getString("data"));
        }
    }
}
