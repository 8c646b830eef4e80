/*
 * Builds a bottom panel for choosing a collage background from one of three sources: preset or
 * wheel-picked colors, bundled gradient drawables, and background images stored in a DBFlow SQLite
 * table grouped by category. The three tab labels switch which of three frames is visible, and the
 * image source works in two levels: a category strip whose tap swaps in a strip of that category's
 * images, and a return button that swaps back. Each pick reaches the host through
 * OnNewBgItemClickListenerColor as a color int, a decoded Bitmap, or a cancel. That listener is
 * called directly from the tap handlers, so the host must set it before the user touches the
 * panel.
 */
package com.example.intex_pc.galleryapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.example.intex_pc.galleryapp.a_template.adapter.BackgroundAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.BackgroundSubAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.GalleryImageAdapterEffect;
import com.example.intex_pc.galleryapp.a_template.adapter.GradientColorAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Interstial_admob;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;

public class CollageBackgroundView extends FrameLayout implements OnKeyDownViewAction {
    BackgroundAdapter backgroundAdapter;
    BackgroundSubAdapter backgroundSubAdapter;
    private LinearLayout layout_bgTools;
    private FrameLayout frame_bg, frame_gredient, ly_right;
    private TextView txt_Color, txt_texture, txt_gredient;
    private HorizontalListView BgColorView, BgGredientView;
    private NewBgAdapter mBgAdapter;
    private NewBgAdapter mBgColorAdapter;
    String[] color_functiontext = {"COLOR", "BACKGROUND", "GRADIENT"};
    int[] color_icon = {R.drawable.ic_colorpicker, R.drawable.ic_fragment_editor_text_shadow, R.drawable.ic_gradient};
    private FrameLayout framecolor_layout;
    private RecyclerView BgImageView, rv_SubCategory;
    private LocalWBScrollBarArrayAdapter scrollBarAdapter;
    private Context mContext;
    private OnNewBgItemClickListener mListener;
    private OnNewBgItemClickListenerColor onNewBgItemClickListenerColor;
    private RelativeLayout layout_mainBg;

    private View ly_back, ly_return;
    private LinearLayout layout_sub;
    private View color_layout;
    // First entry is the color wheel icon; the rest are preset colors
    public static String[] mcolors = {

            "ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00",
            "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};

    /**
     * Gradient drawables shown in the gradient list; a list position indexes straight into this
     * array when a tapped pattern is decoded, so order here is display order.
     */
    int[] pattern_gredient = {

            R.drawable.pattern_gradient_01, R.drawable.pattern_gradient_02, R.drawable.pattern_gradient_03,
            R.drawable.pattern_gradient_04, R.drawable.pattern_gradient_05, R.drawable.pattern_gradient_06,
            R.drawable.pattern_gradient_07, R.drawable.pattern_gradient_08, R.drawable.pattern_gradient_09,
            R.drawable.pattern_gradient_10, R.drawable.pattern_gradient_11, R.drawable.pattern_gradient_12,
            R.drawable.pattern_gradient_13, R.drawable.pattern_gradient_14, R.drawable.pattern_gradient_15,
            R.drawable.pattern_gradient_16, R.drawable.pattern_gradient_17, R.drawable.pattern_gradient_18,
            R.drawable.pattern_gradient_19, R.drawable.pattern_gradient_20, R.drawable.pattern_gradient_21,
            R.drawable.pattern_gradient_22, R.drawable.pattern_gradient_23
    };


    /**
     * Each constructor stores the context and calls init, so the view inflates and wires its own
     * layout however it is created.
     */
    public CollageBackgroundView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        mContext = context;
        init(mContext);
    }

    public CollageBackgroundView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init(mContext);
    }

    public CollageBackgroundView(Context context) {
        super(context);
        mContext = context;
        init(mContext);
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener l) {
        mListener = l;
    }


    public void setOnNewBgItemClickListenerColor(OnNewBgItemClickListenerColor l) {
        onNewBgItemClickListenerColor = l;
    }

    private List<BaseBGModel> baseBGModels;

    /**
     * Reads one row per category: grouping by cat_name collapses all images of a category into a
     * single row, and that row's cat_name is later used to query every image in it. The click
     * handler reads baseBGModels by the tapped position, so it always indexes the same list that
     * was handed to the adapter. If the table is empty the strip is simply empty.
     */
    public void setAdapter() {
        baseBGModels = new ArrayList<>();

        baseBGModels = SQLite.select().from(BaseBGModel.class).groupBy(BaseBGModel_Table.cat_name).queryList();
        Log.e("base", baseBGModels.size() + "...");
        backgroundAdapter = new BackgroundAdapter(mContext, baseBGModels);
        BgImageView.setAdapter(backgroundAdapter);
        backgroundAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                layout_mainBg.setVisibility(GONE);
                layout_sub.setVisibility(VISIBLE);
                setSubAdapter(baseBGModels.get(position).getCat_name());
            }
        });

    }

    /**
     * Loads every row whose cat_name equals the given category and shows them in the second strip,
     * hiding the category strip. A tap decodes the image file at the item's path at full size;
     * BitmapFactory.decodeFile yields null for a file it cannot read, and that null is passed on
     * to the host unchanged.
     */
    public void setSubAdapter(final String category) {
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);
        List<BaseBGModel> subModels;
        subModels = SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(category)).queryList();
        Log.e("subModels", subModels.size() + ".." + category);
        backgroundSubAdapter = new BackgroundSubAdapter(mContext, subModels);
        rv_SubCategory.setAdapter(backgroundSubAdapter);
        backgroundSubAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String stickerpath) {

                Bitmap bmp = BitmapFactory.decodeFile(stickerpath);
                onNewBgItemClickListenerColor.onBgImagegredient(bmp);
            }
        });
    }

    /**
     * Wiring order matters: the layout is inflated into this view before any findViewById, and the
     * category list is built by setAdapter before layout_sub and layout_mainBg are looked up,
     * which works because those two are only read when a category is actually tapped.
     */
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_image_bg_view, this, true);
        BgImageView = (RecyclerView) this.findViewById(R.id.horizontalListView1);
        rv_SubCategory = (RecyclerView) this.findViewById(R.id.rv_SubCategory);
        layout_bgTools = (LinearLayout) this.findViewById(R.id.layout_bgTools);
        // Setting even a null click listener makes the toolbar clickable, so taps on it are
        // consumed rather than falling through to views underneath.
        layout_bgTools.setOnClickListener(null);
        framecolor_layout = (FrameLayout) this.findViewById(R.id.framecolor_layout);
        frame_gredient = (FrameLayout) this.findViewById(R.id.frame_gredient);
        frame_bg = (FrameLayout) this.findViewById(R.id.frame_bg);
        ly_right = (FrameLayout) this.findViewById(R.id.ly_right);
        txt_Color = (TextView) this.findViewById(R.id.txt_Color);
        txt_texture = (TextView) this.findViewById(R.id.txt_texture);
        txt_gredient = (TextView) this.findViewById(R.id.txt_gredient);
        BgImageView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BgColorView = (HorizontalListView) this.findViewById(R.id.list_color);
        BgGredientView = (HorizontalListView) this.findViewById(R.id.list_gredient);
        BgColorView.setOnItemClickListener(new ColorItemClickListener());
        // The close area only reports a cancel; hiding or removing the panel is left to the host.
        ly_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewBgItemClickListenerColor.onCancel();
            }
        });
        setAdapter();
        BgGredientView.setAdapter(new GradientColorAdapter(getContext(), pattern_gredient));
        BgColorView.setAdapter(new GalleryImageAdapterEffect(getContext(),
                CollageBackgroundView.mcolors));
        // The three tabs keep exactly one of the three frames visible; INVISIBLE rather than GONE
        // keeps the hidden frames' space, so switching tabs does not resize the panel.
        txt_Color.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                framecolor_layout.setVisibility(VISIBLE);
                frame_bg.setVisibility(INVISIBLE);
                frame_gredient.setVisibility(INVISIBLE);
            }
        });

        txt_texture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                frame_bg.setVisibility(VISIBLE);
                framecolor_layout.setVisibility(INVISIBLE);
                frame_gredient.setVisibility(INVISIBLE);
            }
        });
        txt_gredient.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                framecolor_layout.setVisibility(INVISIBLE);
                frame_bg.setVisibility(INVISIBLE);
                frame_gredient.setVisibility(VISIBLE);
            }
        });
        BgGredientView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Decodes the gradient at the tapped position from resources; for example position
                // 0 yields pattern_gradient_01.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), pattern_gredient[position]);
                onNewBgItemClickListenerColor.onBgImagegredient(bmp);
            }
        });

        ly_back = findViewById(R.id.ly_back);
        ly_return = findViewById(R.id.ly_return);
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
        layout_mainBg = (RelativeLayout) findViewById(R.id.layout_mainBg);
        // Opens the background manager screen, where more background images can be obtained.
        ly_back.setOnClickListener(new OpenBackgroundManagerClickListener());
        // Returns from a category's images to the category strip.
        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sub.setVisibility(GONE);
                layout_mainBg.setVisibility(VISIBLE);
            }
        });

    }

    /**
     * Replaces any earlier image adapter after clearing it; BackgroundItemClickListener reads
     * items from this adapter, so it must be built before that listener can fire.
     */
    public void initBgAdapter() {
        if (mBgAdapter != null) mBgAdapter.clearAll();
        mBgAdapter = new NewBgAdapter(mContext, 1);
        mBgAdapter.setSize(60, 48, 8);

    }

    /**
     * Builds the color adapter only on the first call while mBgColorAdapter is null, and
     * re-attaches the preset color list to BgColorView at the same time.
     */
    public void initColorAdapter() {
        if (mBgColorAdapter == null) {
            mBgColorAdapter = new NewBgAdapter(mContext, 0);
            mBgColorAdapter.setSize(60, 48, 8);
            BgColorView.setAdapter(new GalleryImageAdapterEffect(getContext(),
                    CollageBackgroundView.mcolors));
        }
    }

    /**
     * Detaches each adapter from its view before clearing it, then nulls both fields so
     * initBgAdapter and initColorAdapter build fresh ones on their next call.
     */
    public void dispose() {
        if (mBgColorAdapter != null) {
            BgColorView.setAdapter(null);
            mBgColorAdapter.clearAll();
        }
        mBgColorAdapter = null;

        if (mBgAdapter != null) {
            BgImageView.setAdapter(null);
            mBgAdapter.clearAll();
        }
        mBgAdapter = null;
    }

    /**
     * Turns a tapped position into the WBRes held by mBgAdapter and passes it to mListener
     * together with that position.
     */
    class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

        public BackgroundItemClickListener() {

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long arg3) {
            mListener.onBgChanged((WBRes) mBgAdapter.getItem(position), position);
        }

    }

    /**
     * Shows an interstitial first; whether it is closed or fails to load,
     * BackgroundManagerActivity is started for result with request code 222, so the hosting
     * Activity's onActivityResult must recognise 222. mContext is cast to Activity, so this view
     * must be created with an Activity context.
     */
    class OpenBackgroundManagerClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Interstial_admob.show(mContext, new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, BackgroundManagerActivity.class), 222);

                }

                @Override
                public void onAdFailedClick() {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, BackgroundManagerActivity.class), 222);

                }

                // An install click starts nothing, so the manager screen opens only after a close
                // or a failure.
                @Override
                public void onAdInstallClick() {

                }
            });
        }

    }

    public interface OnNewBgItemClickListener {
        void onBgChanged(WBRes res, int position);

        void onBgImageSeekbarChanged(float alphaPercent);
    }

    /**
     * onBgChanged receives an ARGB color int despite its parameter name, onBgImagegredient
     * receives a decoded image or gradient, and onCancel signals the close area.
     */
    public interface OnNewBgItemClickListenerColor {
        void onBgChanged(int position);

        void onBgImagegredient(Bitmap bmp);

        void onCancel();
    }

    class ColorItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long arg3) {
            // Position 0 is the wheel icon and opens the color picker dialog; any other position
            // parses its entry, e.g. position 2 gives "#FF0000", an opaque red.
            if (position == 0) {
                // The dialog starts at the first preset color and reports a color only on OK; live
                // selection and cancel deliver nothing.
                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#FF007F"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                onNewBgItemClickListenerColor.onBgChanged(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();

            } else {
                onNewBgItemClickListenerColor.onBgChanged(Color.parseColor(mcolors[position]));
            }
        }

    }


    /**
     * Returns false so the key event is not consumed and the caller goes on handling it.
     */
    @Override
    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
