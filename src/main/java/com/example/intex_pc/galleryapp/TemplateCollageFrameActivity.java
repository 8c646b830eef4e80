/*
 * Fills the collage editor's tool row with four tools. Each tool opens a panel whose callbacks
 * either change the collage's background or close the panel. The grouped background bar and the
 * single image-background list both send a chosen resource through setImageBg, which decodes that
 * resource's icon file. The gradient panel sets the resource's GradientDrawable directly.
 * Subclasses choose two things: whether a top banner is loaded, and whether the background bar
 * uses its tablet adapter.
 */
package com.example.intex_pc.galleryapp;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.bg.BgGroupManager;
import com.example.intex_pc.galleryapp.manager.MaterialResDiskManager;
import com.example.intex_pc.galleryapp.view.ViewTemplateImageBg;
import com.example.intex_pc.galleryapp.view.ViewbgBar;
import com.example.intex_pc.galleryapp.wb.GradientRes;
import com.example.intex_pc.galleryapp.wb.WBRes;

import sollebex.nikunj.nikads.view.handling.Banner;

/**
 * The four photos in a frame: background pictures (by group or one list), gradients and borders
 * from the panels, a banner ad where getAdSetting says. Save hands the composed picture to
 * onShareClick.
 */
public abstract class TemplateCollageFrameActivity extends CollageEditorActivity {

    /**
     * Read once in onCreate. Only TopAD loads the Admob banner into ad_container; any other value
     * leaves that container alone.
     */
    public abstract EnumAd getAdSetting();

    /**
     * Asked again each time the background tool is tapped, so the answer can differ between
     * openings.
     */
    public abstract boolean isPadScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This class never calls setContentView itself, yet findViewById and addTool below depend
        // on an existing content view. The parent's onCreate must therefore run first.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.next)).setText(R.string.save);
        if (getAdSetting() == EnumAd.TopAD) {
            Banner.Admob(this, (RelativeLayout) findViewById(R.id.ad_container));
        }
        addTool(R.string.panel_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bar and listener are built on every tap. bgBar is final so that
                // backOnClick disposes this exact instance and not a later one.
                final ViewbgBar bgBar = new ViewbgBar(TemplateCollageFrameActivity.this, null);
                if (isPadScreen()) {
                    // Set before the listener is attached and before showPanel, so the bar is
                    // configured before it is displayed.
                    bgBar.withPadScreenAdapter();
                }
                bgBar.setBgOnClickListener(new ViewbgBar.OnBgChangedListener() {
                    @Override
                    public void backOnClick() {
                        // Releases the pages the bar added to the fragment manager.
                        bgBar.dispose();
                        hidePanel();
                    }

                    @Override
                    public void moreOnClick() {
                    }

                    @Override
                    public void resourceChanged(WBRes res, String nowUsingThemeId) {
                        // nowUsingThemeId is not read; only the resource's icon file decides the
                        // new background.
                        setImageBg(res);
                    }
                });
                showPanel(bgBar);
            }
        });
        addTool(R.string.tool_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the background bar, a new panel is built on each tap, and its cancel
                // callback only hides the panel.
                ViewTemplateImageBg imageBg = new ViewTemplateImageBg(TemplateCollageFrameActivity.this, null);
                imageBg.setOnTemplateImageBgSeletorListener(new ViewTemplateImageBg.OnTemplateImageBgSeletorListener() {
                    @Override
                    public void onTemplateImagBgChange(WBRes res) {
                        setImageBg(res);
                    }

                    @Override
                    public void onTemplateImageBgCancel() {
                        hidePanel();
                    }
                });
                // Called before getDisRess with the same "bgpics" key, so the folders read on the
                // next line come after this update.
                MaterialResDiskManager.UpdateDiskMaterialRes(TemplateCollageFrameActivity.this, "bgpics");
                // With type 0 and the bgpics folders, BgGroupManager makes one group per non-empty
                // category folder. Each group is named after its folder and shown by that folder's
                // first picture.
                imageBg.setBgImageManager(new BgGroupManager(TemplateCollageFrameActivity.this, 0, MaterialResDiskManager.getDisRess("bgpics")));
                showPanel(imageBg);
            }
        });
        addTool(R.string.panel_gradient, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradientBarView gradientBar = new GradientBarView(TemplateCollageFrameActivity.this, null);
                gradientBar.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                    @Override
                    public void onGradientBackOnClick() {
                        hidePanel();
                    }

                    @Override
                    public void onGradientResourceChangedByPressItem(WBRes res) {
                        // Casts to GradientRes, so the gradient bar must deliver only that type;
                        // any other WBRes throws ClassCastException here. A pressed item and a
                        // changed resource set the same drawable.
                        collage.setBackground(((GradientRes) res).getGradientDrawable());
                    }

                    @Override
                    public void onGradientSeekbarChanged(float k) {
                    }

                    @Override
                    public void onGradientResourceChanged(WBRes res) {
                        collage.setBackground(((GradientRes) res).getGradientDrawable());
                    }
                });
                showPanel(gradientBar);
            }
        });
        addTool(R.string.tool_border, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showBorderPanel is inherited from the collage editor; this tool only triggers
                // it.
                showBorderPanel();
            }
        });
    }

    /**
     * Decodes the icon file at full size. BitmapDrawable takes this activity's resources so that
     * the bitmap's density matches the screen. Both the grouped bar and the single list end up
     * here.
     */
    private void setImageBg(WBRes res) {
        collage.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(res.getIconFileName())));
    }
}
