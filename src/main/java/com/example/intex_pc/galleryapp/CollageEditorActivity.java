package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.util.BitmapCrop;
import com.example.intex_pc.galleryapp.util.Constant;
import com.example.intex_pc.galleryapp.view.View_FS_Border;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the collage editors: the photos of the "uris" extra in a grid on the collage's
 * background, a picture (frame, border, lens) stretched over them, and one panel at a time below.
 * Next draws the collage into a picture and hands it to onShareClick.
 */
public abstract class CollageEditorActivity extends FragmentActivityTemplate {
    protected List<Bitmap> photos = new ArrayList<Bitmap>();
    protected FrameLayout collage;
    protected ImageView overlay;
    private FrameLayout panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editor);
        collage = (FrameLayout) findViewById(R.id.collage);
        overlay = (ImageView) findViewById(R.id.overlay);
        panel = (FrameLayout) findViewById(R.id.panel);
        // A photo that can't be read is left out.
        for (String uri : getIntent().getStringArrayListExtra("uris")) {
            Bitmap bitmap = BitmapCrop.CropItemImage(this, Uri.parse(uri), 600);
            if (bitmap != null) {
                photos.add(bitmap);
            }
        }
        // Subclasses override showPhotos. It runs once photos holds every readable bitmap.
        showPhotos();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up through the draw and is dismissed in onShareClick.
                showProcessDialog();
                // The collage must be laid out, because a zero width or height makes createBitmap
                // throw. At 4 bytes per pixel, a 1080 x 1080 collage takes about 4.7 MB.
                Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the view itself captures its background and children at their on-screen
                // size.
                collage.draw(new Canvas(bitmap));
                onShareClick(bitmap);
            }
        });
    }

    /**
     * Two photos a row; an odd last photo takes the whole row.
     */
    protected void showPhotos() {
        LinearLayout grid = (LinearLayout) findViewById(R.id.grid);
        // A 4dp margin on every side leaves 8dp between neighbouring photos.
        int margin = ScreenInfoUtil.dip2px(this, 4);
        LinearLayout row = null;
        for (int i = 0; i < photos.size(); i++) {
            // Each even index starts a row, and the rows share the grid's height equally. For
            // example, 5 photos give rows of 2, 2 and 1. No photos add no rows.
            if (i % 2 == 0) {
                row = new LinearLayout(this);
                grid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(photos.get(i));
            // Width 0 with weight 1 splits the row's width equally between its photos.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(image, lp);
        }
    }

    /**
     * A button of the tool bar below the collage; the buttons share its width.
     */
    protected void addTool(int textId, View.OnClickListener listener) {
        TextView tool = new TextView(this);
        tool.setText(textId);
        tool.setTextColor(Color.WHITE);
        tool.setGravity(Gravity.CENTER);
        tool.setOnClickListener(listener);
        LinearLayout tools = (LinearLayout) findViewById(R.id.tools);
        // The bar stays hidden until the first tool is added.
        tools.setVisibility(View.VISIBLE);
        tools.addView(tool, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    protected void showPanel(View view) {
        // Only one panel shows at a time, so the previous one is removed first.
        panel.removeAllViews();
        panel.addView(view);
    }

    protected void hidePanel() {
        panel.removeAllViews();
    }

    /**
     * The border list; the chosen border is stretched over the whole collage.
     */
    protected void showBorderPanel() {
        View_FS_Border border = new View_FS_Border(this, 0, FrameBorderRes.BorderType.IMAGE);
        border.setOnBorderItemClickListener(new View_FS_Border.OnBorderItemClickListener() {
            @Override
            public void onBorderItemClick(FrameBorderRes borderRes) {
                // The border's iconID is the drawable shown over the collage.
                overlay.setImageResource(borderRes.getIconID());
            }

            @Override
            public void onCancelClick() {
                hidePanel();
            }
        });
        showPanel(border);
    }

    /**
     * Next: the picture goes on to the editing screen.
     */
    public void onShareClick(Bitmap bitmap) {
        // The picture is passed through the static Constant.finalImage rather than the Intent.
        Constant.finalImage = bitmap;
        startActivity(new Intent(this, EditSecondActivity.class));
        dismissProcessDialog();
    }
}
