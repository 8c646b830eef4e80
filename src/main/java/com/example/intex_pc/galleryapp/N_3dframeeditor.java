/*
 * Adds a Frame tool to the collage editor. Each tap builds a new frame panel, stores it in
 * frameView and shows it. A chosen frame bitmap is put in the overlay above the photos, and Cancel
 * closes the panel. When the frame store returns, the panel opened last receives the downloaded
 * category.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.example.intex_pc.galleryapp.view.ViewTemplateFrame;
import com.example.intex_pc.galleryapp.wb.WBRes;

/**
 * The photos with a frame from the frame store over them.
 */
public class N_3dframeeditor extends CollageEditorActivity {
    ViewTemplateFrame frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTool(R.string.tool_frame, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameView = new ViewTemplateFrame(N_3dframeeditor.this, null);
                frameView.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
                    @Override
                    public void onFrameChange(Bitmap bitmap) {
                        // Replaces any frame shown before.
                        overlay.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFrameChange(WBRes wb) {
                    }

                    @Override
                    public void onFrameCancel() {
                        hidePanel();
                    }
                });
                showPanel(frameView);
            }
        });
    }

    /**
     * The frame store (request 333) returns the category it downloaded under "data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless this panel was opened; setAdapter is called before setSubAdapter with the
        // returned category name.
        if (requestCode == 333 && resultCode == RESULT_OK && frameView != null) {
            frameView.setAdapter();
            frameView.setSubAdapter(data.getExtras().getString("data"));
        }
    }
}
