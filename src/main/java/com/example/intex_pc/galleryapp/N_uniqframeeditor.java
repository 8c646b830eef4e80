/*
 * Adds a Border tool whose tap opens the base editor's border panel; the chosen border goes into
 * the overlay and Cancel closes the panel.
 */
package com.example.intex_pc.galleryapp;

import android.os.Bundle;
import android.view.View;

/**
 * The photos with a border from View_FS_Border over them.
 */
public class N_uniqframeeditor extends CollageEditorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTool(R.string.tool_border, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBorderPanel();
            }
        });
    }
}
