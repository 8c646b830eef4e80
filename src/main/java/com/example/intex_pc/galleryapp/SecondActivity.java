/*
 * Shows a full-screen menu of three cards, a banner ad and a sliding panel listing the entries
 * returned by Util.getallAdsApps. Each card uses the activity as its touch listener: pressing
 * shrinks the card, and releasing restores it. About 50 ms after release, clickview maps the
 * card's view id to an "id" extra of "1", "2" or "3" for ThirdActivity. The launch is routed
 * through ShowInterstial, and the intent is started from its close or failure callback.
 * setContentView must run before initView and Sliding_Setup look up their views.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import sollebex.nikunj.nikads.view.adapter.AdsAdapter;
import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.util.Transition;
import sollebex.nikunj.nikads.view.util.Util;
import sollebex.nikunj.nikads.view.util.sliding.SlidingLayer;

public class SecondActivity extends AppCompatActivity implements View.OnTouchListener {
    private CardView frame;
    private ImageView ivBg;
    private CardView layCollage;
    private CardView template;
    /**
     * Public static handle to the live instance, assigned in onCreate; nothing in this class ever
     * clears it.
     */
    public static SecondActivity secondActivity;
    /**
     * Created once in onCreate and reused by every card tap in clickview.
     */
    Base_am_interstial_new base_am_interstial_new;
    private RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        secondActivity = this;
        setContentView(R.layout.activity_second);
        base_am_interstial_new=new Base_am_interstial_new(this);

        // Both setup methods call findViewById, so they depend on setContentView having run above.
        Sliding_Setup();
        initView();
        ivBg = findViewById(R.id.iv_bg);
    }


    private void initView() {
        layCollage = findViewById(R.id.lay_collage);
        template = findViewById(R.id.template);
        frame = findViewById(R.id.frame);

        // All three cards share onTouch, and clickview later tells them apart only by view id.
        layCollage.setOnTouchListener(this);
        template.setOnTouchListener(this);
        frame.setOnTouchListener(this);
        adContainer = findViewById(R.id.ad_container);
        Banner.Admob(this,adContainer);


    }

    /**
     * Wires the sliding panel so that tapping its top or bottom area closes the layer while it is
     * open. Its RecyclerView is filled from Util.getallAdsApps, or the whole panel is hidden when
     * that list is empty.
     */
    public void Sliding_Setup() {
        View slidingView = findViewById(R.id.sliding_nikssads);
        RelativeLayout layout_top = slidingView.findViewById(R.id.lay_top);
        SlidingLayer slidingLayerl=slidingView.findViewById(R.id.slidingLayer1);
        RelativeLayout layout_bottom = slidingView.findViewById(R.id.lay_bottom);
        // the included sliding view itself is the layer that gets closed or hidden
        layout_top.setOnClickListener(v -> {
            // The layer is closed only when it is open, so a tap on an already closed layer does
            // nothing.
            if (((SlidingLayer) slidingView).isOpened()) {

                ((SlidingLayer) slidingView).closeLayer(true);
            }
        });
        layout_bottom.setOnClickListener(v -> {
            if (((SlidingLayer) slidingView).isOpened()) {

                ((SlidingLayer) slidingView).closeLayer(true);
            }
        });

        RecyclerView recyclerView = slidingView.findViewById(R.id.ads_recyler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<AdsResponce> responces = Util.getallAdsApps(this);
        // With an empty list no adapter is set and the sliding view becomes GONE, so it takes no
        // space and shows nothing.
        if (responces.size() == 0) {
            slidingView.setVisibility(View.GONE);
        } else {
            AdsAdapter adapter = new AdsAdapter(SecondActivity.this, responces);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has finished the activity.
        Transition.swipeRight(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are consumed. Returning true on ACTION_DOWN keeps the
        // rest of the gesture, including ACTION_UP, coming to this listener; any other action,
        // such as ACTION_MOVE, returns false.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Shrinks the card to 90% over 50 ms as press feedback.
                v.animate().scaleX(0.9f).setDuration(50).start();
                v.animate().scaleY(0.9f).setDuration(50).start();

                return true;
            case MotionEvent.ACTION_UP:

                // Cancels any press animation still running, so the card scales back to 1.0 from
                // wherever it currently is.
                v.animate().cancel();
                v.animate().scaleX(1f).setDuration(50).start();
                v.animate().scaleY(1f).setDuration(50).start();
                // The 50 ms delay matches the restore animation, so the card is back at full size
                // before clickview acts. Every ACTION_UP triggers a click, since the position of
                // the lifted finger is not checked.
                new Handler().postDelayed(() -> {
                    clickview(v);
                }, 50);

                return true;

            default:
                return false;
        }

    }

    /**
     * Maps the touched view's id to the "id" extra: lay_collage gives "1", template "2" and frame
     * "3". Any other id matches no case, so nothing is shown or started. Each listener captures
     * the same intent and starts ThirdActivity on close or failure, while onAdInstallClick starts
     * nothing.
     */
    private void clickview(View where) {
        Intent intent = new Intent(this, ThirdActivity.class);
        switch (where.getId()) {
            case R.id.lay_collage:
                intent.putExtra("id", "1");
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
                break;
            case R.id.template:
                intent.putExtra("id", "2");
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
                break;
            case R.id.frame:
                intent.putExtra("id", "3");
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
                break;
        }

    }
}
