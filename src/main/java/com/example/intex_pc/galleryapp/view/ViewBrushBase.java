/*
 * Builds the brush panel from layout_brush, adding one 36dp square swatch per entry of brushColors
 * and wiring the size slider and Done button. Swatches and slider act on whichever DrawingView
 * setdrawView last gave, and do nothing before that call. setdrawView also turns that view's touch
 * drawing on and sets its width from the slider; Done only calls the listener, so turning drawing
 * off again is left to it.
 */
package com.example.intex_pc.galleryapp.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.ScreenInfoUtil;
import com.example.intex_pc.galleryapp.drawingview.DrawingView;

/**
 * Brush panel: colour swatches, a size slider and Done. setdrawView turns drawing on in the given
 * DrawingView; Done reports to the BrushDoneListner.
 */
public class ViewBrushBase extends FrameLayout {

    public interface BrushDoneListner {
        void doneBrush();
    }

    /**
     * Ten swatch colours, shown left to right in this order; the first matches DrawingView's
     * starting red.
     */
    int[] brushColors = {Color.RED, Color.parseColor("#FF7F00"), Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.parseColor("#7F00FF"), Color.MAGENTA, Color.WHITE, Color.BLACK};

    private DrawingView drawView;
    private BrushDoneListner brushDoneListner;
    private final SeekBar brush_size;

    public ViewBrushBase(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_brush, this, true);
        brush_size = (SeekBar) findViewById(R.id.brush_size);
        LinearLayout brush_colors = (LinearLayout) findViewById(R.id.brush_colors);
        int side = ScreenInfoUtil.dip2px(context, 36);
        int margin = ScreenInfoUtil.dip2px(context, 4);
        for (int i = 0; i < brushColors.length; i++) {
            // Copied to a final local so each click listener keeps its own colour.
            final int color = brushColors[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
            lp.setMargins(margin, margin, margin, margin);
            brush_colors.addView(swatch, lp);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawView != null) {
                        drawView.setBrushColor(color);
                    }
                }
            });
        }

        // Progress is the stroke width in dp, at least 1.
        brush_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made before setdrawView are not lost, since setdrawView reads the
                // slider's current progress.
                if (drawView != null) {
                    drawView.setBrushSize(ScreenInfoUtil.dip2px(getContext(), Math.max(1, progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.brush_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brushDoneListner != null) {
                    brushDoneListner.doneBrush();
                }
            }
        });
    }

    /**
     * Turns drawing on in drawView with the slider's size; listener is told when Done is tapped.
     */
    public void setdrawView(DrawingView drawView, BrushDoneListner listener) {
        this.drawView = drawView;
        this.brushDoneListner = listener;
        // Same conversion as the slider listener, so a progress of 0 still gives a 1 dp stroke;
        // the brush colour is not touched and stays whatever the view had.
        drawView.setBrushSize(ScreenInfoUtil.dip2px(getContext(), Math.max(1, brush_size.getProgress())));
        // false means touches now draw instead of passing to the views below.
        drawView.settouchoff(false);
    }
}
