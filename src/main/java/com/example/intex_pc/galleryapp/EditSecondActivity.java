/*
 * Shows the image held in Constant.finalImage and lets the user layer a frame, lens overlays,
 * brush strokes, image stickers and text stickers over it. The composed layout is then drawn back
 * into a bitmap, saved as a JPEG and handed on to ShareActivity. onCreate builds the screen
 * through init, initViewsticker and addtext. The frame, lens and brush panels take turns in the
 * single lay_frames container. Every sticker edit follows one pattern: fetch the current sticker
 * from sfcView_faces, cast it to TextSticker or DrawableSticker, change it, then call replace and
 * invalidate so the view redraws. Sticker categories and their images come from a local database
 * table through DBFlow queries, grouped by category name.
 */
package com.example.intex_pc.galleryapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;
import com.example.intex_pc.galleryapp.a_template.adapter.ColorFunctionAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.FontAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.GalleryImageAdapterEffect;
import com.example.intex_pc.galleryapp.a_template.adapter.ImageBackgroundAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.StickerAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.StickerGridAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.TextureAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.a_template.model.StickerItem;
import com.example.intex_pc.galleryapp.a_template.model.TextItem;
import com.example.intex_pc.galleryapp.drawingview.DrawingView;
import com.example.intex_pc.galleryapp.util.Constant;
import com.example.intex_pc.galleryapp.view.ViewBrushBase;
import com.example.intex_pc.galleryapp.view.ViewTemplateFrame;
import com.example.intex_pc.galleryapp.view.ViewTemplateLens;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;

import sticker.BitmapStickerIcon;
import sticker.DrawableSticker;
import sticker.FlipHorizontallyEvent;
import sticker.RotateIconEvent;
import sticker.Sticker;
import sticker.StickerIconEvent;
import sticker.StickerView;
import sticker.TextSticker;
import sticker.ZoomIconEvent;

/**
 * Acts as the click listener for the toolbar items and the text-tool buttons. onClick sends each
 * view id to a panel switch or a change to the current sticker.
 */
public class EditSecondActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bottom image layer; init fills it with Constant.finalImage, the same static field the save
     * step later overwrites with the composed result.
     */
    NikssPhotoview nikssPhotoview;
    /**
     * Both sizes are read once in init. The sticker sizing code uses only screenWidth, for both
     * box sides.
     */
    int screenHeight;
    int screenWidth;
    ImageView iv_frame;
    /**
     * lay_frames holds at most one tool panel (frame, lens or brush); each opener calls
     * removeAllViews before adding its own. layout_text is the text entry overlay that the back
     * key and the keyboard listener close.
     */
    RelativeLayout lay_frames, layout_text;
    /**
     * Holds every sticker on the image; getcurrentStickerView always returns this view, so all
     * sticker handlers act on it.
     */
    StickerView sfcView_faces;
    Bitmap shareBitmap;
    /**
     * One row per category, because setAdapter groups the query by cat_name; list index i matches
     * position i in stickerAdapter.
     */
    List<BaseStickerModel> baseStickerModels;
    StickerAdapter stickerAdapter;
    StickerGridAdapter stickerGridAdapter;
    /**
     * Aspect factors for the sticker box. With both at 1.0 the sizing branches take the else path,
     * giving x = y = screenWidth; on a 1080-pixel-wide screen that is a 1080 by 1080 box.
     */
    public float mulX = 1.0F, mulY = 1.0F;
    RelativeLayout lay_image;

    /**
     * The progress dialog now showing, or null; showProcessDialog replaces it and
     * dismissProcessDialog clears it.
     */
    protected ProcessDialogFragment dlg;
    DrawingView drawing_view;
    ViewBrushBase viewBrushBase;
    ViewTemplateLens viewTemplateLens;
    ViewTemplateFrame viewTemplateFrame;

    LinearLayout ly_frame, ly_lens, ly_brush, back, next, ly_label, ly_sticker;

    FloatingActionButton reset_shadow;
    HorizontalListView gridBackground;
    private HorizontalListView picker, texture;
    RelativeLayout ly_sub_function;
    private LinearLayout FrameColor;
    private EditText edtText;
    private FrameLayout fg_editor_text_control_rl;
    private RecyclerView recyclerGridSticker, recyclerViewMainSticker;
    private TextView txtDone, txtCancel;
    private Button iv_opacity, ivRight;
    /**
     * Static, so it refers to the views bound by whichever instance ran addtext most recently;
     * bottomtextfunction below works the same way.
     */
    public static FrameLayout seekbarlayout;
    private SeekBar seekbar_opacity, shadowblurSeekbar;
    private Button ivKeyboard;
    private Button ivFont;
    private Button ivColor;
    private Button ivPattern;
    private Gallery shadow_function, color_function;
    Gallery gridFont;
    private LinearLayout arrowLayout, Gredient;
    private Button ic_leftarrow,
            ic_rightarrow, ic_uparrow, ic_downarrow;
    private FrameLayout frameFunction;
    private ImageView firstColor, secondColor;
    private LinearLayout framelinecolorpicker, layout_sticker;
    private FrameLayout lyBack;
    FrameLayout ly_right;
    private LinearLayout linear_seekbar;
    private LinearLayout layout_mainTextborder;
    public static LinearLayout bottomtextfunction;
    /**
     * Shows a full-screen ad, then calls back. Both the failed and the closed callbacks continue
     * the same navigation, so the flow goes on whether or not an ad appears.
     */
    Base_am_interstial_new base_am_interstial_new;
    FrameBorderRes borderRes = null;


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "onStart: ");
    }
    /**
     * Texture resources for text fill; texture gallery item i decodes pattern_texture[i] as the
     * sticker's shader, so order here is display order.
     */
    int[] pattern_texture = {R.drawable.basic_1,
            R.drawable.basic_2,
            R.drawable.basic_3,
            R.drawable.basic_14,
            R.drawable.basic_15,
            R.drawable.basic_13,
            R.drawable.basic_12,
            R.drawable.basic_6,
            R.drawable.basic_9,
            R.drawable.basic_10};
    /**
     * Labels for the shadow tab gallery: position 0 shows the shadow colour swatches, position 1
     * the arrow buttons that shift the shadow offset.
     */
    String[] shadow_functiontext = {
            "Color",
            "Position"};
    /**
     * Labels for the fill tab gallery: position 0 solid colours, 1 a two-colour gradient, 2 a
     * texture.
     */
    String[] color_functiontext = {
            "Color",
            "Gredient",
            "Texture"};
    /**
     * Entry 0 is an image name for the colour wheel, not a colour. The picker and swatch handlers
     * open the colour dialog for position 0 and pass only positions 1 to 10 to Color.parseColor.
     */
    public static String[] mcolors = {
            "ic_color_wheel.png",
            "#FF007F",
            "#FF0000",
            "#FF7F00",
            "#FFFF00",
            "#00FF00",
            "#00FFFF",
            "#007FFF",
            "#0000FF",
            "#7F00FF",
            "#FF00FF"};

    /**
     * Font asset names; gridFont position i loads style1[i], and "26.ttf" is the font new text
     * from the label button starts with.
     */
    String[] style1 = {
            "1.otf",
            "2.ttf",
            "3.ttf",
            "4.ttf",
            "5.ttf",
            "6.ttf",
            "7.ttf",
            "8.ttf",
            "9.ttf",
            "10.ttf",
            "11.ttf",
            "12.ttf",
            "13.ttf",
            "14.ttf",
            "15.ttf",
            "16.ttf",
            "17.ttf",
            "18.otf",
            "19.ttf",
            "20.ttf",
            "21.ttf",
            "22.ttf",
            "23.ttf",
            "24.otf",
            "25.ttf",
            "26.ttf",
            "27.ttf",
            "28.ttf",
            "29.ttf"
    };
    /**
     * Set in onCreate to the instance just created, and a later instance overwrites it.
     */
    public static EditSecondActivity editSecondActivity;


    /**
     * Scales the image to fit inside maxWidth by maxHeight while keeping its aspect ratio; it may
     * scale up as well as down. For example, a 1000x500 image into 400x400: ratioBitmap 2.0 is not
     * below ratioMax 1.0, so finalHeight = 400 / 2 = 200, giving 400x200. If either bound is zero
     * or negative, the input bitmap is returned as is.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float)width / (float)height;
            float ratioMax = (float)maxWidth / (float)maxHeight;
            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if(ratioMax > ratioBitmap) {
                finalWidth = (int)((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int)((float)maxWidth / ratioBitmap);
            }

            return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
        } else {
            return image;
        }
    }

    /**
     * Called before each delayed panel switch in the text flow, so the entry overlay is hidden
     * only after the keyboard hide has been requested.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. A view with zero
     * width or height makes Bitmap.createBitmap throw, so the view must already have been measured
     * and laid out.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Any earlier dialog fragment is removed first. After that block dlg is always null, so every
     * call builds a new fragment with the processing text as its "text" argument. Exceptions are
     * swallowed, so a failed show does not stop the save that follows.
     */
    protected void showProcessDialog() {
        try {
            if (dlg != null) {
                FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
                fts.remove(dlg);
                fts.addToBackStack(null);
                fts.commit();

                dlg = null;
            }

            if (dlg == null) {
                dlg = new ProcessDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("text", getResources().getString(R.string.dlg_processing));
                dlg.setArguments(bundle);
            }
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e){}
        Log.e("dialogggggggggggggggg","open.............");
    }

    protected void dismissProcessDialog() {
        try {
            if (dlg != null) {
                // dismissAllowingStateLoss lets this run even after the activity's state has been
                // saved, for example when the save callback arrives late.
                dlg.dismissAllowingStateLoss();
                FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
                fts.remove(dlg);
                fts.commit();
                dlg = null;
            }
        }catch (Exception e){}
        Log.e("dialogggggggggggggggg","close.............");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editSecondActivity = this;
        base_am_interstial_new = new Base_am_interstial_new(this);
        Log.e("onCreate", "onCreate: ");
        // requestWindowFeature must come before setContentView; the full-screen flag and the
        // no-title feature apply to the layout set next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_second);

        // init must run first: it binds sfcView_faces, lay_frames and drawing_view, which the
        // sticker and text setup below use.
        init();
        Banner.Admob(this, (RelativeLayout) findViewById(R.id.ads_container));
        //sticker add
        initViewsticker();
 addtext();
        // When the keyboard closes by any means, including the back key, an open text entry
        // overlay is hidden too, so an empty entry panel never stays on screen.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    if (layout_text!=null) {


                    if (layout_text.getVisibility() == View.VISIBLE) {
                        layout_text.setVisibility(View.GONE);
                    }
                }
                }

            }
        });


    }

    /**
     * Two switches run on every click. The first handles toolbar items such as label, frame, lens,
     * brush, sticker, back and next. The second handles the text-tool buttons, which all work on
     * the sticker currently selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_label:

                // Clears the field and shows the entry overlay with the keyboard. txtDone is
                // rebound here, in iv_keyboard and in the edit-icon callback, so Done does
                // whatever the last path that opened the panel set.
                edtText.setText(null);
                layout_text.setVisibility(View.VISIBLE);

                edtText.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard(EditSecondActivity.this);
                        // The panel swap runs 200 ms after the hide request, posted on a Handler
                        // created on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_text.setVisibility(View.GONE);
                                layout_mainTextborder.setVisibility(View.VISIBLE);

                                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                // Text that is empty or whitespace only adds no sticker and hides
                                // the text tool bar again.
                                if (edtText.getText().toString().trim().length() == 0) {
                                    bottomtextfunction.setVisibility(View.GONE);
                                    return;
                                }
                                // New text gets font 26.ttf, white colour and no rotation; the
                                // position and size fractions come from this TextItem.
                                TextItem textItem = new TextItem(edtText.getText().toString(), "26.ttf", 0.5F, 0.5F, 0.5F, 0.5F, 40f, "#ffffff", 0.0F);
                                int x = 0, y = 0;

                                // Picks the box so its longer side is screenWidth and the other
                                // side follows the mulY:mulX ratio. For example, mulX 2.0 and mulY
                                // 1.0 on a 1080-pixel screen gives x 1080 and y 540.
                                if (mulX > mulY) {
                                    x = screenWidth;
                                    y = (int) (x * (mulY / mulX));

                                } else {
                                    y = screenWidth;
                                    x = (int) (y * (mulX / mulY));


                                }
                                int maxWidth = (int) (x * textItem.getWidth());
                                int maxHeight = (int) (y * textItem.getHeight());
                                // A blank bitmap scaled from the box by the item's width and
                                // height fractions. It serves only as the TextSticker's backing
                                // drawable; the text itself is set afterwards.
                                Bitmap bitmap1 = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
                                Typeface typeface = Typeface.createFromAsset(getAssets(), textItem.getTypeFace());
                                addTextFromTemplate(EditSecondActivity.this, textItem, typeface, bitmap1, x, y, 0, 0, textItem.getXpos(), textItem.getYpos(), 0.0F);


                            }
                        }, 200);
                    }
                });
                break;

            case R.id.ly_frame:
                onFrameItemClicked();
                break;
            case R.id.ly_lens:
                onLensItemClicked();
                break;
            case R.id.ly_brush:
                DrawBrushItemClick();
                break;
            case R.id.ly_sticker:
                layout_sticker.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                finish();
                break;
            // Saves the composed image. The sticker view is invalidated and clearAllStickerBox is
            // called before lay_image is drawn, so the capture is taken from the view in the state
            // that call leaves. On success the path goes to Constant.path and ShareActivity opens
            // after the ad. If fileUri is null, only the dialog closes and no message is shown.
            case R.id.next:
                sfcView_faces.invalidate();
                sfcView_faces.clearAllStickerBox();
                //Save Image
                showProcessDialog();

                // Overwrites the shared image field with the composition, so ShareActivity and any
                // later screen read the edited version.
                Constant.finalImage = viewToBitmap(lay_image);
                SaveToSD.saveImage(EditSecondActivity.this, Constant.finalImage, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
                    @Override
                    public void onSaveDone(String filePath, Uri fileUri) {
                        if (fileUri != null) {
                            Constant.path = filePath;
                            Log.e("File Path:", filePath);

                            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                                @Override
                                public void onAdFailedClick() {
                                    startActivity(new Intent(EditSecondActivity.this, ShareActivity.class));
                                }

                                @Override
                                public void onAdCloseClick() {
                                    startActivity(new Intent(EditSecondActivity.this, ShareActivity.class));
                                }

                                @Override
                                public void onAdInstallClick() {
                                }
                            });
                        }
                        dismissProcessDialog();
                    }

                    @Override
                    public void onSavingException(Exception e) {
                        // shareBitmap is recycled only if it is set and not yet recycled, then
                        // cleared, before the failure toast.
                        if (shareBitmap != null && !shareBitmap.isRecycled()) {
                            shareBitmap.recycle();
                        }
                        shareBitmap = null;
                        dismissProcessDialog();
                        Toast.makeText(EditSecondActivity.this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
                    }
                });


                break;
        }
        // Fetched for every click, including toolbar clicks; the cases below that cast it assume a
        // text sticker is selected.
        Sticker currentSticker;
        StickerView stickerView;
        currentSticker = getcurrentSticker();
        stickerView = getcurrentStickerView();
        TextSticker textSticker;

        switch (v.getId()) {
            // Requires the current sticker to be a TextSticker; the cast is unchecked. The overlay
            // opens with that sticker's text, and Done writes the edited text back.
            case R.id.iv_keyboard:
                fg_editor_text_control_rl.setVisibility(View.GONE);
                layout_text.setVisibility(View.VISIBLE);
                reset_shadow.hide();
                String text = ((TextSticker) getcurrentSticker()).getText();
                Log.e("srttrtrt", text + "...");
                layout_text.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.GONE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);

                edtText.setText(text);


                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout_text.setVisibility(View.GONE);
                        layout_mainTextborder.setVisibility(View.VISIBLE);

                        hideKeyboard(EditSecondActivity.this);
                        Sticker currentSticker;
                        StickerView stickerView;
                        currentSticker = getcurrentSticker();
                        stickerView = getcurrentStickerView();
                        // getcurrentStickerView returns sfcView_faces, which init set, so this
                        // branch updates the selected sticker's text and refits it with
                        // resizeText.
                        if (stickerView != null) {

                            TextSticker textSticker = (TextSticker) currentSticker;
                            textSticker.setText(edtText.getText().toString());
                            textSticker.resizeText();
                            stickerView.replace(currentSticker);
                            stickerView.invalidate();
                        } else {
                            TextItem textItem = new TextItem(edtText.getText().toString());
                            Bitmap bitmap = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);


                            addSticker(EditSecondActivity.this, bitmap, textItem);
                        }
                    }
                });


                break;
            // The cases from here to iv_opacity each show fg_editor_text_control_rl and exactly
            // one tool strip: fonts, colour picker with fill tabs, or the opacity bar. They also
            // hide the shadow reset button.
            case R.id.iv_font:

                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.VISIBLE);
                gridBackground.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();



                break;
            case R.id.iv_color:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);

                picker.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.GONE);

                linear_seekbar.setVisibility(View.GONE);

                reset_shadow.hide();
                FrameColor.setVisibility(View.VISIBLE);


                break;
            // addtext later sets this activity as iv_opacity's listener, replacing its earlier
            // anonymous one, so this case is what handles its taps.
            case R.id.iv_opacity:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.VISIBLE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();

                seekbar_opacity.setVisibility(View.VISIBLE);

                break;

            // Entering the shadow tool gives the text a default shadow: radius 1, offset 8 and 8,
            // black. It then shows the shadow colour swatches, the tab gallery and the reset
            // button.
            case R.id.iv_pattern:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(1.0f, 8, 8, Color.BLACK);
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();
                gridBackground.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.VISIBLE);
                linear_seekbar.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                frameFunction.setVisibility(View.VISIBLE);
                arrowLayout.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.show();


                break;


            // Closes every text tool strip and the bottom text bar; the sticker keeps all its
            // changes.
            case R.id.iv_right:
                bottomtextfunction.setVisibility(View.GONE);
                fg_editor_text_control_rl.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            // Radius 0 with zero offset in setShadow; the chosen colour is replaced with black.
            case R.id.reset_shadow:
                textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(0.0f, 0.0f, 0.0f, Color.BLACK);
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();

                break;
            // Each arrow tap changes the offset by 2 and keeps radius and colour. Here dx goes up
            // by 2, so after the iv_pattern default of 8 one tap gives 10. Right lowers dx, up
            // raises dy, down lowers dy.
            case R.id.ic_leftarrow:
                textSticker = (TextSticker) currentSticker;

                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx() + 2, textSticker.getDy(), textSticker.getColor());

                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();


                break;

            case R.id.ic_rightarrow:
                textSticker = (TextSticker) currentSticker;

                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx() - 2, textSticker.getDy(), textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();


                break;

            case R.id.ic_uparrow:
                textSticker = (TextSticker) currentSticker;

                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx(), textSticker.getDy() + 2, textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();

                break;


            case R.id.ic_downarrow:
                textSticker = (TextSticker) currentSticker;

                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx(), textSticker.getDy() - 2, textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();

                break;

        }


    }

    /**
     * Request code 0 returns from the sticker manager with a category name under "data". The
     * category list is reloaded, that category is selected if present, and its stickers are shown.
     * The result Intent must carry extras when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String stickername = data.getExtras().getString("data");
            base_am_interstial_new = new Base_am_interstial_new(this);
            if (stickername != null) {
                setAdapter();
                // The first category whose name matches gets selected. With no match the selection
                // stays as it was, but setSubAdapter still queries that name.
                for (int i = 0; i < baseStickerModels.size(); i++) {
                    if (baseStickerModels.get(i).getCat_name().equals(stickername)) {
                        stickerAdapter.setSelected_position(i);
                        break;
                    }
                }
                setSubAdapter(stickername);
            }
        }

        // Request code 333 returns a frame category name; the open frame panel reloads its list
        // and shows that category.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            String framename = data.getExtras().getString("data");
            Log.e("frame", framename + "..");
            viewTemplateFrame.setAdapter();
            viewTemplateFrame.setSubAdapter(framename);
        }

        // Request code 444 comes from the lens store opened by the lens panel, which reloads its list.
        if (requestCode == 444 && resultCode == RESULT_OK && viewTemplateLens != null) {
            viewTemplateLens.setAdapter();
        }


    }

    /*Brush Code*/
    public void DrawBrushItemClick() {
        // Replaces any open panel with the brush panel tied to drawing_view. When the brush is
        // done, the panel is removed and drawing_view.settouchoff(true) is called, the same call
        // init and the back key make when a panel closes.
        lay_frames.removeAllViews();
        lay_frames.setVisibility(View.VISIBLE);
        viewBrushBase = new ViewBrushBase(this);
        viewBrushBase.setdrawView(drawing_view, new ViewBrushBase.BrushDoneListner() {
            @Override
            public void doneBrush() {
                // The panel is torn down only if it is still showing.
                if (EditSecondActivity.this.lay_frames.getVisibility() == View.VISIBLE) {
                    EditSecondActivity.this.lay_frames.removeAllViews();
                    EditSecondActivity.this.lay_frames.setVisibility(View.GONE);
                }
                drawing_view.settouchoff(true);
            }

        });
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBrushBase.getLayoutParams();

        int height = ScreenInfoUtil.dip2px(this, 130f);
        if (lp == null) {
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        lay_frames.addView(viewBrushBase);

    }

    /*Lens Effect*/
    public void onLensItemClicked() {
        // Opens the lens panel. Each lens chosen becomes a new image sticker, and the panel's
        // opacity bar changes the alpha of the selected sticker.
        lay_frames.removeAllViews();
        lay_frames.setVisibility(View.VISIBLE);
        viewTemplateLens = new ViewTemplateLens(this, null);
        lay_frames.addView(viewTemplateLens);
        viewTemplateLens.setOnTemplateFrameSeletorListener(new ViewTemplateLens.OnTemplateFrameSeletorListener() {
            @Override
            public void onFrameChange(Bitmap bitmap) {
                int x = 0, y = 0;

                if (mulX > mulY) {
                    x = screenWidth;

                    y = (int) (x * (mulY / mulX));

                } else {
                    y = screenWidth;

                    x = (int) (y * (mulX / mulY));

                }
                // The sticker bound is the box times the item's width and height fractions. With a
                // 1080 box and a 0.4 fraction, (int)(1080 * 0.4) = 432, so the lens is fitted
                // inside 432 by 432 by resize.
                StickerItem stickerItem = new StickerItem("stick1_tmp5", 0.5F, 0.5F, 0.4F, 0.4F);
                int maxWidth = (int) (x * stickerItem.getWidth());
                int maxHeight = (int) (y * stickerItem.getHeight());
                Bitmap bitmap1 = resize(bitmap, maxWidth, maxHeight);

                // The lens goes in through the overload that passes PorterDuff.Mode.SCREEN to the
                // sticker, unlike plain stickers, which use the mode-less overload.
                addStickerFromTemplate(bitmap1, x, y, 0, 0, stickerItem.getXpos(), stickerItem.getYpos(), 0, PorterDuff.Mode.SCREEN);

            }

            @Override
            public void onOpacityChange(int seekbarProgress) {
                Sticker currentSticker;
                StickerView stickerView;
                currentSticker = getcurrentSticker();
                stickerView = getcurrentStickerView();
                DrawableSticker drawableSticker;
                if (currentSticker != null) {
                    drawableSticker = (DrawableSticker) currentSticker;
                    // Progress is divided by 100 to give alpha, so 50 gives 0.5. The cast needs
                    // the selected sticker to be a DrawableSticker.
                    drawableSticker.setAlpha(seekbarProgress / 100f);
                    stickerView.replace(currentSticker);

                    stickerView.invalidate();
                }

            }

        });


    }

    /*Frame Selector*/
    public void onFrameItemClicked() {
        // Opens the frame panel in lay_frames; frames picked in it reach FrameSelectorListener,
        // which shows them in iv_frame above the photo.
        lay_frames.removeAllViews();
        lay_frames.setVisibility(View.VISIBLE);
        viewTemplateFrame = new ViewTemplateFrame(this, null);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewTemplateFrame.getLayoutParams();

        int height = ScreenInfoUtil.dip2px(this, 130f);
        if (lp == null) {
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        TranslateAnimation animate = new TranslateAnimation(0, 0, height, 0);
        animate.setDuration(300);
        lay_frames.addView(viewTemplateFrame);
        viewTemplateFrame.setOnTemplateFrameSeletorListener(new FrameSelectorListener());
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost overlay first, in this order: text entry, sticker picker, tool
        // panel. Only when none is showing does it leave the screen.
        if (layout_text.getVisibility() == View.VISIBLE) {
            layout_text.setVisibility(View.GONE);

        } else if (layout_sticker.getVisibility() == View.VISIBLE) {
            layout_sticker.setVisibility(View.GONE);
        } else if (lay_frames.getVisibility() == View.VISIBLE) {
            // Closing a tool panel with back also calls drawing_view.settouchoff(true), as the
            // brush panel's own done callback does.
            lay_frames.removeAllViews();
            lay_frames.setVisibility(View.GONE);
            drawing_view.settouchoff(true);
        }else{
            super.onBackPressed();

        }


    }

    /**
     * Only the bitmap form of onFrameChange acts: it puts the frame bitmap in iv_frame. The
     * resource form and cancel do nothing.
     */
    class FrameSelectorListener implements ViewTemplateFrame.OnTemplateFrameSeletorListener {
        FrameSelectorListener() {
        }

        @Override
        public void onFrameChange(Bitmap bitmap) {
            iv_frame.setImageBitmap(bitmap);
        }

        @Override
        public void onFrameChange(WBRes wb) {
        }

        @Override
        public void onFrameCancel() {
        }
    }

    /**
     * Binds the canvas and toolbar views, loads Constant.finalImage into the photo view, reads the
     * screen size, and sets up the sticker view as unlocked and constrained with the shared
     * operation handler.
     */
    private void init() {
        lay_image = (RelativeLayout) findViewById(R.id.lay_image);
        back = (LinearLayout) findViewById(R.id.back);
        next = (LinearLayout) findViewById(R.id.next);
        drawing_view = (DrawingView) findViewById(R.id.drawing_view);
        next.setOnClickListener(this);
        back.setOnClickListener(this);
        drawing_view.settouchoff(true);

        iv_frame = (ImageView) findViewById(R.id.iv_frame);
        lay_frames = (RelativeLayout) findViewById(R.id.lay_frames);
        nikssPhotoview = (NikssPhotoview) findViewById(R.id.iv_image);

        ly_label = (LinearLayout) findViewById(R.id.ly_label);
        ly_frame = (LinearLayout) findViewById(R.id.ly_frame);
        ly_lens = (LinearLayout) findViewById(R.id.ly_lens);
        ly_brush = (LinearLayout) findViewById(R.id.ly_brush);

        ly_frame.setOnClickListener(this);
        ly_lens.setOnClickListener(this);
        ly_brush.setOnClickListener(this);

        ly_sticker = (LinearLayout) findViewById(R.id.ly_sticker);
        ly_sticker.setOnClickListener(this);

        ly_label.setOnClickListener(this);
        nikssPhotoview.setImageBitmap(Constant.finalImage);
        screenHeight = ScreenInfoUtil.screenHeight(this);
        screenWidth = ScreenInfoUtil.screenWidth(this);
        sfcView_faces = findViewById(R.id.img_facial);

        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerOperationHandler());
    }


    /**
     * Binds every text-tool view and wires its adapter or listener. It also installs the edit
     * callback that the text sticker's edit icon uses, so it must run before any text sticker can
     * be edited.
     */
    public void addtext() {
        bottomtextfunction = (LinearLayout) findViewById(R.id.bottomtextfunction);
        layout_mainTextborder = (LinearLayout) findViewById(R.id.layout_mainTextborder);
        fg_editor_text_control_rl = (FrameLayout) findViewById(R.id.fg_editor_text_control_rl);
        edtText = (EditText) findViewById(R.id.edt_text);
        txtDone =  findViewById(R.id.txtDone);
        txtCancel =  findViewById(R.id.txtCancel);
        ivKeyboard = (Button) findViewById(R.id.iv_keyboard);
        ivFont =  findViewById(R.id.iv_font);
        ivColor =  findViewById(R.id.iv_color);
        ivPattern =  findViewById(R.id.iv_pattern);
        ivRight =  findViewById(R.id.iv_right);
        color_function = (Gallery) findViewById(R.id.color_function);
        color_function.setAdapter(new ColorFunctionAdapter(this, color_functiontext));
        framelinecolorpicker = (LinearLayout) findViewById(R.id.framelinecolorpicker);
        picker =  findViewById(R.id.picker);
        Gredient = (LinearLayout) findViewById(R.id.Gredient);
        firstColor = (ImageView) findViewById(R.id.firstColor);
        secondColor = (ImageView) findViewById(R.id.secondColor);
        texture =  findViewById(R.id.texture);
        FrameColor = (LinearLayout) findViewById(R.id.FrameColor);
        ly_sub_function = (RelativeLayout) findViewById(R.id.ly_sub_function);
        seekbarlayout = (FrameLayout) findViewById(R.id.seekbarlayout);

        layout_text =  findViewById(R.id.layout_text);
        gridFont =  findViewById(R.id.gridViewFont);

        shadow_function = (Gallery) findViewById(R.id.shadow_function);
        gridBackground =  findViewById(R.id.gridViewBackground);
        seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);
        iv_opacity = (Button) findViewById(R.id.iv_opacity);
        arrowLayout = (LinearLayout) findViewById(R.id.arrowLayout);
        ic_leftarrow = (Button) findViewById(R.id.ic_leftarrow);
        ic_rightarrow =  findViewById(R.id.ic_rightarrow);
        ic_uparrow =  findViewById(R.id.ic_uparrow);
        ic_downarrow =  findViewById(R.id.ic_downarrow);
        frameFunction = (FrameLayout) findViewById(R.id.frameFunction);
        shadowblurSeekbar = (SeekBar) findViewById(R.id.shadowblurSeekbar);
        linear_seekbar = (LinearLayout) findViewById(R.id.linear_seekbar);

        gridFont.setAdapter(new FontAdapter(EditSecondActivity.this, style1));

        reset_shadow = (FloatingActionButton) findViewById(R.id.reset_shadow);
        reset_shadow.setOnClickListener(this);
        ic_leftarrow.setOnClickListener(this);
        ic_rightarrow.setOnClickListener(this);
        ic_uparrow.setOnClickListener(this);
        ic_downarrow.setOnClickListener(this);

        // Shows the strip for the chosen shadow tab: colour swatches at 0, arrow buttons at 1,
        // blur bar at 2. Each branch sets frameFunction visible and hides the others.
        shadow_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if (pos == 0) {
                    frameFunction.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.VISIBLE);

                    arrowLayout.setVisibility(View.GONE);
                    shadowblurSeekbar.setVisibility(View.GONE);

                }
                if (pos == 1) {
                    frameFunction.setVisibility(View.VISIBLE);

                    arrowLayout.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.GONE);
                    gridBackground.setVisibility(View.GONE);
                }
                if (pos == 2) {
                    frameFunction.setVisibility(View.VISIBLE);

                    shadowblurSeekbar.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.GONE);
                    arrowLayout.setVisibility(View.GONE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });


        shadowblurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Requires a selected TextSticker; only the radius changes, while offset and
                // colour are kept.
                Sticker currentSticker;
                StickerView stickerView;
                currentSticker = getcurrentSticker();
                stickerView = getcurrentStickerView();
                TextSticker textSticker = (TextSticker) currentSticker;

                // The blur radius follows the slider: 1 at its start, the radius a new shadow
                // gets, up to 26 at its end.
                textSticker.setShadow(i + 1.0f, textSticker.getDx(), textSticker.getDy(), textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shadow_function.setAdapter(new ImageBackgroundAdapter(EditSecondActivity.this, shadow_functiontext));
        gridBackground.setAdapter(new GalleryImageAdapterEffect(EditSecondActivity.this, mcolors));
        texture.setAdapter(new TextureAdapter(EditSecondActivity.this, pattern_texture));

        picker.setAdapter(new GalleryImageAdapterEffect(EditSecondActivity.this, mcolors));

        color_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 1 resets both swatches to black and white and applies that gradient at
                // once. With no sticker selected it hides the text bar and changes nothing.
                if (pos == 0) {
                    picker.setVisibility(View.VISIBLE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.GONE);

                }
                if (pos == 1) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.VISIBLE);
                    firstColor.setBackgroundColor(Color.BLACK);
                    secondColor.setBackgroundColor(Color.WHITE);
                    Sticker currentSticker;
                    StickerView stickerView;
                    currentSticker = getcurrentSticker();
                    stickerView = getcurrentStickerView();
                    if (currentSticker == null) {
                        bottomtextfunction.setVisibility(View.GONE);
                        return;
                    }
                    TextSticker textSticker = (TextSticker) currentSticker;


                    textSticker.setshaderGreident(Color.BLACK, Color.WHITE);
                    textSticker.resizeText();
                    stickerView.replace(currentSticker);
                    stickerView.invalidate();
                }
                if (pos == 2) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.VISIBLE);
                    Gredient.setVisibility(View.GONE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        texture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Sticker currentSticker;
                StickerView stickerView;
                currentSticker = getcurrentSticker();
                stickerView = getcurrentStickerView();
                TextSticker textSticker;

                // Item i decodes pattern_texture[i] and sets it as the text's shader; nothing
                // happens when no sticker is selected.
                if (currentSticker != null) {
                    textSticker = (TextSticker) currentSticker;
                    textSticker.setshader(BitmapFactory.decodeResource(getResources(), pattern_texture[i]));
                    stickerView.replace(currentSticker);
                    stickerView.invalidate();
                }

            }
        });

        iv_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekbar_opacity.setVisibility(View.VISIBLE);
            }
        });

        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Sticker currentSticker;
                StickerView stickerView;
                currentSticker = getcurrentSticker();
                stickerView = getcurrentStickerView();
                TextSticker textSticker;
                if (currentSticker != null) {
                    textSticker = (TextSticker) currentSticker;
                    // Alpha is progress divided by the bar's maximum, so progress 25 on a 100
                    // maximum gives 0.25; reading getMax keeps this right if the maximum changes.
                    textSticker.setAlpha(i / (seekBar.getMax() * 1.0f));
                    stickerView.replace(currentSticker);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // These registrations send the text-tool buttons to this activity's onClick; iv_opacity's
        // earlier listener is replaced here.
        ivFont.setOnClickListener(this);
        ivKeyboard.setOnClickListener(this);
        ivColor.setOnClickListener(this);
        ivPattern.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        iv_opacity.setOnClickListener(this);

        // Called by the text sticker's edit icon. It opens the entry field filled with that
        // sticker's text and binds Done to that sticker and view.
        setEditClickListener(new EditClickListener() {
            @Override
            public void edit(String text, final Sticker currentSticker, final StickerView stickerView1) {
                Log.e("srttrtrt", text + "...");
                layout_text.setVisibility(View.VISIBLE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(text);
                // Writes the unchanged text straight back through replace, which refits the
                // selected sticker right away; it needs that sticker to be a TextSticker.
                replace(edtText.getText().toString());

                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard(EditSecondActivity.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layout_text.setVisibility(View.GONE);
                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_mainTextborder.setVisibility(View.VISIBLE);


                                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                if (edtText.getText().toString().trim().length() == 0) {
                                    bottomtextfunction.setVisibility(View.GONE);
                                    return;
                                }
                                // When a sticker view came with the edit event, the edited text is
                                // written into that sticker and refit; otherwise a new text
                                // sticker is added with default placement.
                                if (stickerView1 != null) {
                                    ((TextSticker) currentSticker).setText(edtText.getText().toString());
                                    ((TextSticker) currentSticker).resizeText();
                                    stickerView1.replace(currentSticker);
                                    stickerView1.invalidate();
                                } else {
                                    TextItem textItem = new TextItem(edtText.getText().toString());
                                    Bitmap bitmap1 = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);
                                    addSticker(EditSecondActivity.this, bitmap1, textItem);
                                }
                            }
                        }, 200);
                    }
                });
            }
        });





        gridFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position pos loads style1[pos] from assets; the selected sticker, if any, takes
                // the typeface and is refit.
                Typeface typeface = Typeface.createFromAsset(getAssets(), style1[pos]);
                Sticker currentSticker;
                StickerView stickerView;
                currentSticker = getcurrentSticker();
                stickerView = getcurrentStickerView();
                if (currentSticker != null) {
                    ((TextSticker) currentSticker).setTypeface(typeface);
                    ((TextSticker) currentSticker).resizeText();
                    stickerView.replace(currentSticker);
                    stickerView.invalidate();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        firstColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog always opens at #FF007F, not at the swatch's current colour. OK tints
                // the first swatch and rebuilds the gradient, keeping the sticker's second colour.
                int selectedColor = Color.parseColor("#FF007F");

                ColorPickerDialogBuilder
                        .with(EditSecondActivity.this)
                        .setTitle("Choose color")
                        .initialColor(selectedColor)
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
                                firstColor.setBackgroundColor(selectedColor);


                                Sticker currentSticker;
                                StickerView stickerView;
                                currentSticker = getcurrentSticker();
                                stickerView = getcurrentStickerView();
                                TextSticker textSticker;
                                textSticker = (TextSticker) currentSticker;

                                textSticker.setshaderGreident(selectedColor, textSticker.getSecondColor());
                                textSticker.resizeText();
                                stickerView.replace(currentSticker);
                                stickerView.invalidate();


                            }
                        })


                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .build()
                        .show();


            }


        });


        secondColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the first swatch: the picked colour becomes the gradient's second
                // colour, and the sticker's first colour is kept.
                int selectedColor = Color.parseColor("#FF007F");
                ColorPickerDialogBuilder
                        .with(EditSecondActivity.this)
                        .setTitle("Choose color")
                        .initialColor(selectedColor)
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
                                secondColor.setBackgroundColor(selectedColor);


                                Sticker currentSticker;
                                StickerView stickerView;
                                currentSticker = getcurrentSticker();
                                stickerView = getcurrentStickerView();
                                TextSticker textSticker;
                                textSticker = (TextSticker) currentSticker;

                                textSticker.setshaderGreident(textSticker.getFirstColor(), selectedColor);
                                textSticker.resizeText();
                                stickerView.replace(currentSticker);
                                stickerView.invalidate();


                            }
                        })


                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .build()
                        .show();
            }
        });


        // Sets the shadow colour. Position 0 opens the colour dialog, and other positions parse
        // mcolors[pos]. Radius and offset are kept, and a TextSticker must be selected.
        gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                Sticker currentSticker;
                StickerView stickerView;
                currentSticker = getcurrentSticker();
                stickerView = getcurrentStickerView();
                TextSticker textSticker;


                if (pos == 0) {

                    int selectedColor = Color.parseColor("#FF007F");

                    ColorPickerDialogBuilder
                            .with(EditSecondActivity.this)
                            .setTitle("Choose color")
                            .initialColor(selectedColor)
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


                                    Sticker currentSticker1;
                                    StickerView stickerView1;
                                    currentSticker1 = getcurrentSticker();
                                    stickerView1 = getcurrentStickerView();
                                    TextSticker textSticker1;
                                    textSticker1 = (TextSticker) currentSticker1;

                                    textSticker1.setShadow(textSticker1.getRadius(), textSticker1.getDx(), textSticker1.getDy(), selectedColor);
                                    textSticker1.resizeText();
                                    stickerView1.replace(currentSticker1);
                                    stickerView1.invalidate();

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
                    textSticker = (TextSticker) currentSticker;

                    textSticker.setShadow(textSticker.getRadius(), textSticker.getDx(), textSticker.getDy(), Color.parseColor(mcolors[pos]));
                    textSticker.resizeText();
                    stickerView.replace(currentSticker);
                    stickerView.invalidate();
                }

            }
        });


        // Sets the text colour in the same way: position 0 opens the dialog, other positions parse
        // mcolors[pos]. The chosen colour replaces any gradient or texture only as far as
        // setTextColor does.
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {



                if (pos == 0) {

                    int selectedColor = Color.parseColor("#FF007F");

                    ColorPickerDialogBuilder
                            .with(EditSecondActivity.this)
                            .setTitle("Choose color")
                            .initialColor(selectedColor)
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


                                    Sticker currentSticker;
                                    StickerView stickerView;
                                    currentSticker = getcurrentSticker();
                                    stickerView = getcurrentStickerView();
                                    TextSticker textSticker;
                                    textSticker = (TextSticker) currentSticker;

                                    textSticker.setTextColor(selectedColor);
                                    stickerView.replace(currentSticker);
                                    stickerView.invalidate();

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

                    Sticker currentSticker;
                    StickerView stickerView;
                    currentSticker = getcurrentSticker();
                    stickerView = getcurrentStickerView();
                    TextSticker textSticker;
                    if (pos != 0) {
                        textSticker = (TextSticker) currentSticker;

                        textSticker.setTextColor(Color.parseColor(mcolors[pos]));
                    }

                    stickerView.replace(currentSticker);
                    stickerView.invalidate();

                }


            }
        });


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel hides the keyboard and closes the entry overlay after the same 200 ms
                // delay; nothing typed is applied.
                hideKeyboard(EditSecondActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_text.setVisibility(View.GONE);


                    }
                }, 200);

            }
        });
    }

    /*Sticker View Fuction*/
    private void initViewsticker() {
        // Builds the sticker picker: a back area that opens the sticker manager for request code 0
        // after an ad, a close area, a horizontal category list and a four-column grid. The first
        // category loads at once, so at least one category row must exist.
        layout_sticker = (LinearLayout) findViewById(R.id.layout_sticker);
        lyBack = (FrameLayout) findViewById(R.id.ly_back);
        ly_right = (FrameLayout) findViewById(R.id.ly_right);

        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdFailedClick() {
                        startActivityForResult(new Intent(EditSecondActivity.this, StickerManagerActivity.class), 0);
                    }

                    @Override
                    public void onAdCloseClick() {
                        startActivityForResult(new Intent(EditSecondActivity.this, StickerManagerActivity.class), 0);
                    }

                    @Override
                    public void onAdInstallClick() {
                    }
                });


            }
        });

        ly_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sticker.setVisibility(View.GONE);
            }
        });
        recyclerViewMainSticker = (RecyclerView) findViewById(R.id.recyclerViewMainSticker);
        recyclerGridSticker = (RecyclerView) findViewById(R.id.recyclerGridSticker);

        recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerGridSticker.setLayoutManager(new GridLayoutManager(this, 4));


        setAdapter();
        setSubAdapter(baseStickerModels.get(0).getCat_name());

    }

    public void setAdapter() {
        baseStickerModels = new ArrayList<>();
        // Grouping by cat_name leaves one row per category, and each row's cat_name then serves as
        // the key for setSubAdapter.
        baseStickerModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();
        stickerAdapter = new StickerAdapter(this, baseStickerModels);
        recyclerViewMainSticker.setAdapter(stickerAdapter);
        stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                setSubAdapter(baseStickerModels.get(position).getCat_name());
            }
        });
    }

    public void notifyadapter() {
        // Re-queries the grouped category list into baseStickerModels and builds a new
        // StickerAdapter over it.
        baseStickerModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();
        stickerAdapter = new StickerAdapter(this, baseStickerModels);
        stickerAdapter.notifyDataSetChanged();

    }


    public void setSubAdapter(String catName) {

        // Loads every sticker row of one category. Tapping a grid item decodes the file at its
        // path, fits it to 40% of the sticker box with resize, and adds it as a new image sticker.
        List<BaseStickerModel> modelSticker = SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq((catName))).queryList();
        stickerGridAdapter = new StickerGridAdapter(this, modelSticker);
        recyclerGridSticker.setAdapter(stickerGridAdapter);

        stickerGridAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String path) {
                int x = 0, y = 0;

                if (mulX > mulY) {
                    x = screenWidth;

                    y = (int) (x * (mulY / mulX));

                } else {
                    y = screenWidth;
                    x = (int) (y * (mulX / mulY));

                }
                StickerItem stickerItem = new StickerItem("stick1_tmp5", 0.5F, 0.5F, 0.4F, 0.4F);
                int maxWidth = (int) (x * stickerItem.getWidth());
                int maxHeight = (int) (y * stickerItem.getHeight());
                // The file at path must decode to a bitmap, because resize reads its width and
                // height.
                Bitmap bm = resize(BitmapFactory.decodeFile(path), maxWidth, maxHeight);
                addStickerFromTemplate(bm, x, y, 0, 0, stickerItem.getXpos(), stickerItem.getYpos(), 0);


            }
        });
    }

    /**
     * maxWidth and maxHeight are the box the callers computed, imgX and imgY an offset (0 from
     * every caller here), xPos and yPos placement fractions. Icons are set up before the sticker
     * is added so it shows the right handles at once.
     */
    public void addStickerFromTemplate(Bitmap bitmap, int maxWidth, int maxHeight, int imgX, int imgY, float xPos, float yPos, float rotate) {
        DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        drawableSticker.setLocked(false);
        this.initStickerView(drawableSticker);
        this.sfcView_faces.addSticker(drawableSticker
                , maxWidth, maxHeight, imgX, imgY, xPos, yPos, rotate);
        this.sfcView_faces.invalidate();
    }

    /**
     * Same as the overload above, with a blend mode set on the sticker before it is added; the
     * lens panel uses it with SCREEN.
     */
    public void addStickerFromTemplate(Bitmap bitmap, int maxWidth, int maxHeight, int imgX, int imgY, float xPos, float yPos, float rotate, PorterDuff.Mode mode) {
        DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        drawableSticker.setLocked(false);
        drawableSticker.setMode(mode);
        this.initStickerView(drawableSticker);
        this.sfcView_faces.addSticker(drawableSticker
                , maxWidth, maxHeight, imgX, imgY, xPos, yPos, rotate);
        this.sfcView_faces.invalidate();
    }


    public void addTextFromTemplate(Context context, final TextItem textItem, Typeface typeface, Bitmap bitmap, int maxWidth, int maxHeight, int imgX, int imgY, float xPos, float yPos, float rotate) {


        // The blank bitmap is only the backing drawable. Text, colour and typeface are set before
        // resizeText so the fit uses the final font, and the rotation applied comes from textItem.
        TextSticker sticker = new TextSticker(context, new BitmapDrawable(getResources(), bitmap));
        sticker.setText(textItem.getText());
        sticker.setTextColor(Color.parseColor(textItem.getTextColor()));
        sticker.setTypeface(typeface);
        sticker.resizeText();
        sticker.setLocked(false);
        initStickerView(sticker);
        this.sfcView_faces.addSticker(sticker, maxWidth, maxHeight, imgX, imgY, xPos, yPos, textItem.getRotate());

    }


    /**
     * Set once by addtext and called by TextEditIconEvent when the edit icon is released on a text
     * sticker.
     */
    EditClickListener editClickListener;

    public void setEditClickListener(EditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public interface EditClickListener {

        void edit(String text, Sticker sticker, StickerView stickerView);
    }

    /**
     * Callers that check for null treat a null result as no selection; several callers cast
     * without checking.
     */
    public Sticker getcurrentSticker() {
        return this.sfcView_faces.getCurrentSticker();
    }

    public StickerView getcurrentStickerView() {
        return this.sfcView_faces;
    }

    /**
     * Sets the selected TextSticker's text, refits it, and redraws the view; a text sticker must
     * be selected.
     */
    public void replace(String text) {
        Sticker currentSticker;
        StickerView stickerView;
        currentSticker = getcurrentSticker();
        stickerView = getcurrentStickerView();
        TextSticker textSticker;
        textSticker = (TextSticker) currentSticker;
        textSticker.setText(text);
        textSticker.resizeText();
        stickerView.replace(currentSticker);
        stickerView.invalidate();


    }

    /**
     * Adds a text sticker through the view's default-placement addSticker, with only its text set,
     * unlike addTextFromTemplate, which also sets colour, typeface and position.
     */
    public void addSticker(Context context, Bitmap bitmap, TextItem textItem) {
        TextSticker textSticker = new TextSticker(context, new BitmapDrawable(getResources(), bitmap));
        textSticker.setText(textItem.getText());
        textSticker.resizeText();
        textSticker.setLocked(false);
        initStickerView(textSticker);
        this.sfcView_faces.addSticker(textSticker);


    }

    /**
     * The icon set belongs to the whole sticker view, so it is rebuilt for every add and every
     * click. The third icon follows the sticker passed in: an edit icon for text, a flip icon
     * otherwise. The view settings and the operation handler are applied again each time.
     */
    private void initStickerView(Sticker sticker) {
        Drawable drawable = getResources().getDrawable(R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon;
        if (sticker instanceof TextSticker) {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_edit_white_18dp),
                    1);
            flipIcon.setIconEvent(new TextEditIconEvent());
        } else {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_flip_white_18dp),
                    1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
        }

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_rotate_white_18dp),
                2);
        rotateIcon.setIconEvent(new RotateIconEvent());

        sfcView_faces.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotateIcon));

        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerOperationHandler());
    }

    /**
     * Only onStickerClicked acts; the other callbacks are empty.
     */
    class StickerOperationHandler implements StickerView.OnStickerOperationListener {

        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
            // Rebuilding the icons on each tap swaps the third icon to edit or flip to match the
            // sticker just tapped.
            initStickerView(sticker);
            if (sticker instanceof TextSticker) {


                TextSticker currentTextSticker = (TextSticker) sticker;

            }
        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {

            if (sticker instanceof TextSticker) {
                TextSticker currentTextSticker = (TextSticker) sticker;

            }
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerTouchedDown(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {

        }
    }

    /**
     * On release, a text sticker's current text is passed to editClickListener together with the
     * sticker and its view; other sticker types and a missing listener do nothing.
     */
    class TextEditIconEvent implements StickerIconEvent {
        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                String text = ((TextSticker) currentSticker).getText();
                if (EditSecondActivity.this.editClickListener != null) {
                    editClickListener.edit(text, currentSticker, stickerView);
                }
            } else if (currentSticker instanceof DrawableSticker) {

            }
        }

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }
    }

    /**
     * Acts on release only, and removes the current sticker through the view.
     */
    class DeleteIconEvent implements StickerIconEvent {
        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            // a sticker with id 99 cannot be removed
            if (stickerView.getCurrentSticker().getId() != 99) {
                stickerView.removeCurrentSticker();

            }
        }

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }
    }
}
