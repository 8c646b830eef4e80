package com.example.intex_pc.galleryapp;

import android.os.Bundle;

/**
 * Opens the flow that a card of SecondActivity asks for in its "id" extra ("1" collage, "2"
 * template, "3" frame) through the home screen's own option, so that its code serves both.
 */
public class ThirdActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        // Any other id, including a missing extra, opens the frame flow.
        int option = "1".equals(id) ? R.id.collage : "2".equals(id) ? R.id.collageTemplate : R.id.frame;
        // Runs after super.onCreate so the home screen's views and their click handlers exist. The
        // flow starts exactly as a tap there would start it.
        findViewById(option).performClick();
    }
}
