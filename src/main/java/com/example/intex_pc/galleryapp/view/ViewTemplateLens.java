/*
 * Shows a panel for choosing a lens overlay, with a horizontal lens strip, a sub-category strip
 * and an opacity seek bar. setAdapter loads every downloaded lens row from the database through
 * DBFlow. A tap on a lens decodes that row's image file and passes the bitmap to the host
 * listener. The back area shows an interstitial ad and then starts the lens manager activity for a
 * result. Seek bar progress goes straight to the listener. The listener is set after construction,
 * so lens taps and opacity changes made before that are ignored.
 */
package com.example.intex_pc.galleryapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameSubAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.LensAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.manager.FrameBorderManager;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Interstial_admob;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;

public class ViewTemplateLens extends FrameLayout implements AdapterView.OnItemClickListener {


    public interface OnTemplateFrameSeletorListener {
        public void onFrameChange(Bitmap bitmap);

        public void onOpacityChange(int progress);

    }

    /**
     * Holds the LensAdapter built in setAdapter.
     */
    private RecyclerView mFrameList;
    private final SeekBar seekbar_opacity;
    private final RecyclerView rv_SubCategory;
    private View ly_return;
    private LinearLayout layout_sub, layout_mainBg;
    FrameLayout ly_back;

    private OnTemplateFrameSeletorListener mListener;

    /**
     * This is only created lazily in setFrameGroupAdapter. onItemClick falls back to null while it
     * is unset.
     */
    private FrameBorderManager mManager;
    WBScrollBarArrayAdapter scrollBarAdapter;
    LensAdapter lensAdapter;
    FrameSubAdapter frameSubAdapter;
    /**
     * The row order matches the adapter positions, so a click position indexes straight into this
     * list.
     */
    private List<DownloadedLenseResponse> lensModels;
    Context mContext;

    /**
     * Each call runs a fresh query and replaces both the list and the adapter, so rows added since
     * the last call appear. The empty ArrayList is immediately overwritten by the query result.
     */
    public void setAdapter(){
        lensModels=new ArrayList<>();
        lensModels= SQLite.select().from(DownloadedLenseResponse.class).queryList();
        lensAdapter = new LensAdapter(mContext, lensModels);
        mFrameList.setAdapter(lensAdapter);
        lensAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                if (mListener != null) {
                    // The full file is decoded on every tap. BitmapFactory.decodeFile returns null
                    // if the path cannot be decoded, and that null is then passed on to the
                    // listener.
                    Bitmap lensBitmap = BitmapFactory.decodeFile(lensModels.get(position).getSrc_path());
                    mListener.onFrameChange(lensBitmap);
                }
            }
        });


    }
    public ViewTemplateLens(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for setAdapter, which runs later in this constructor and may run again.
        mContext=context;
        LayoutInflater infl = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infl.inflate(R.layout.layout_lens, this, true);

        // mFrameList must be found before setAdapter runs below, because setAdapter attaches its
        // adapter to it.
        mFrameList = (RecyclerView) findViewById(R.id.frameList);
        rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);
        seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);

        mFrameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        ly_return = findViewById(R.id.ly_return);
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
        layout_mainBg = (LinearLayout) findViewById(R.id.layout_mainBg);

        // Return hides the sub-category layout and shows the main layout again.
        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sub.setVisibility(GONE);
                layout_mainBg.setVisibility(VISIBLE);
            }
        });

        setAdapter();
        ly_back = (FrameLayout) findViewById(R.id.ly_back);

        // Opens the lens manager after the interstitial ad closes or fails
        ly_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad failing and the ad closing both start the same activity, so the lens
                // manager opens whether or not the ad is shown. The cast requires the context to
                // be an Activity. The host receives request code 444 in onActivityResult.
                Interstial_admob.show(context, new InterstialListner() {
                    @Override
                    public void onAdFailedClick() {
                        ((Activity) (context)).startActivityForResult(new Intent(context, LenseManagerActivity.class), 444);
                    }

                    @Override
                    public void onAdCloseClick() {
                        ((Activity) (context)).startActivityForResult(new Intent(context, LenseManagerActivity.class), 444);

                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });

            }
        });

        // Every progress change is forwarded, including programmatic ones, because fromUser is not
        // checked. The range is the seek bar's max from the layout.
        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onOpacityChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener l) {
        mListener = l;
    }

    /**
     * Builds a WBScrollBarArrayAdapter over the manager's image border resources and disposes any
     * previous adapter first. The new adapter is not attached to either list here.
     */
    private void setFrameGroupAdapter() {
        if (mManager == null)
            mManager = new FrameBorderManager(getContext(), FrameBorderRes.BorderType.IMAGE);

        int nCount = mManager.getCount();
        WBRes[] res = new WBRes[nCount];
        for (int nIdx = 0; nIdx < nCount; ++nIdx) {
            res[nIdx] = mManager.getRes(nIdx);
        }

        if (scrollBarAdapter != null)
            scrollBarAdapter.dispose();
        scrollBarAdapter = null;
        scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), res);
        scrollBarAdapter.setImageBorderViewLayout(65, 55, 55);

    }

    /**
     * Marks the tapped position in scrollBarAdapter and logs it. The resource is looked up only
     * when a manager exists.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        scrollBarAdapter.setSelectPosition(position);

        Log.e("Frame Selected:", position + "");
        WBRes res = (mManager != null) ? mManager.getRes(position) : null;
        if (mListener != null) {

        }
    }

    /**
     * Releases the manager, detaches the main list's adapter and disposes the scroll bar adapter.
     * Afterwards mFrameList is null, so setAdapter cannot run again. rv_SubCategory is left as it
     * is.
     */
    public void dispose() {

        if (mManager != null) {
            mManager = null;
        }

        if (mFrameList != null) {
            mFrameList.setAdapter(null);
            mFrameList = null;
        }
        if (scrollBarAdapter != null)
            scrollBarAdapter.dispose();
        scrollBarAdapter = null;
    }
}
