/*
 * Replaces the base editor's grid with loose pieces on the collage frame and puts one touch
 * listener on that frame. Each gesture starts by picking the top piece under the first finger.
 * Later events in the same gesture scale, rotate or move only that piece, using the positions
 * remembered from the previous event.
 */
package com.example.intex_pc.galleryapp;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Scrapbook: the photos as framed pieces scattered on the page. One finger moves the piece it
 * touches (and brings it to the top), two fingers scale and turn it.
 */
public class FreeCollageActivity extends CollageEditorActivity {

    @Override
    protected void showPhotos() {
        collage.removeAllViews();
        // Pieces are squares half the screen wide; with a 1080 px screen (size 540), piece 0 sits
        // at (0, 0), 1 at (432, 270), 2 at (0, 540), 3 at (432, 810), and piece 4 starts over at
        // (0, 0).
        int size = ScreenInfoUtil.screenWidth(this) / 2;
        int pad = ScreenInfoUtil.dip2px(this, 4);
        for (int i = 0; i < photos.size(); i++) {
            ImageView piece = new ImageView(this);
            piece.setScaleType(ImageView.ScaleType.CENTER_CROP);
            piece.setImageBitmap(photos.get(i));
            piece.setBackgroundColor(Color.WHITE);
            piece.setPadding(pad, pad, pad, pad);
            // Keeps the photo inside the padding so the white background shows as a border around
            // it.
            piece.setCropToPadding(true);
            piece.setRotation(i % 2 == 0 ? -6 : 6);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.leftMargin = (i % 2) * size * 4 / 5;
            lp.topMargin = (i % 4) * size / 2;
            collage.addView(piece, lp);
        }
        collage.setOnTouchListener(new View.OnTouchListener() {
            // Kept between events and gestures; piece is chosen again on every ACTION_DOWN.
            View piece;
            float lastX, lastY, lastDistance, lastAngle;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The topmost piece under the finger.
                    piece = null;
                    Rect rect = new Rect();
                    // Children are searched from last to first because later children draw on top,
                    // and bringToFront makes the picked piece the last child.
                    for (int i = collage.getChildCount() - 1; i >= 0 && piece == null; i--) {
                        collage.getChildAt(i).getHitRect(rect);
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            piece = collage.getChildAt(i);
                            piece.bringToFront();
                        }
                    }
                }
                if (piece == null) {
                    // The gesture is still consumed, so a touch that starts on an empty spot does
                    // nothing until the next ACTION_DOWN.
                    return true;
                }
                // The finger that stays is the one followed after the other is lifted.
                int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                if (event.getPointerCount() > 1) {
                    float dx = event.getX(1) - event.getX(0);
                    float dy = event.getY(1) - event.getY(0);
                    float distance = (float) Math.hypot(dx, dy);
                    float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    // The first two-finger event only sets the baseline. Fingers 100 px apart
                    // moving to 150 px scale the piece by 1.5, and a jump of atan2 across ±180
                    // turns it by 360 degrees, which looks the same.
                    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                        piece.setScaleX(piece.getScaleX() * distance / lastDistance);
                        piece.setScaleY(piece.getScaleX());
                        piece.setRotation(piece.getRotation() + angle - lastAngle);
                    }
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    piece.setTranslationX(piece.getTranslationX() + event.getX() - lastX);
                    piece.setTranslationY(piece.getTranslationY() + event.getY() - lastY);
                }
                lastX = event.getX(index);
                lastY = event.getY(index);
                return true;
            }
        });
    }
}
