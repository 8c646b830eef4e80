package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.example.intex_pc.galleryapp.view.ViewTemplateLens;

/**
 * The photos with a lens from ViewTemplateLens over them; its opacity follows the panel's slider.
 */
public class N_LenceEditor extends CollageEditorActivity {
    ViewTemplateLens lensView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTool(R.string.tool_lens, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new panel. lensView holds the latest one, which
                // onActivityResult refreshes.
                lensView = new ViewTemplateLens(N_LenceEditor.this, null);
                lensView.setOnTemplateFrameSeletorListener(new ViewTemplateLens.OnTemplateFrameSeletorListener() {
                    @Override
                    public void onFrameChange(Bitmap bitmap) {
                        overlay.setImageBitmap(bitmap);
                    }

                    // Multiplying before dividing keeps the scale: 50 gives 12750 / 100 = 127,
                    // while dividing first would give 0 for anything under 100.
                    @Override
                    public void onOpacityChange(int progress) {
                        // The slider runs from 0 to 100.
                        overlay.setImageAlpha(progress * 255 / 100);
                    }
                });
                showPanel(lensView);
            }
        });
    }

    /**
     * The lens store (request 444) has saved new lenses: the list is read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444 && resultCode == RESULT_OK && lensView != null) {
            // No extras are read here; only the list is rebuilt.
            lensView.setAdapter();
        }
    }
}
