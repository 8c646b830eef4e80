/*
 * Offers a one-time coin reward for opening this app's store page. A tap records the start time
 * and opens the store listing. When the user returns, onActivityResult grants 50 coins, marks the
 * review in Firebase and stores review_state in tinyDB, but only if more than 10 seconds have
 * passed and the device is online. initView and rateus read review_state to show the done card and
 * to block a second reward.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import sollebex.nikunj.nikads.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import sollebex.nikunj.nikads.view.i.NetworkAvailable;
import sollebex.nikunj.nikads.view.ui.MainDrawerActivity;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;
import sollebex.nikunj.nikads.view.util.Isonline;

public class RateUsFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Set just before the store opens; onActivityResult measures the time spent away from this
     * value.
     */
    public long start_time;

    private TextView tvFreecoins;
    private CardView rate_us_done, rateUs;
    FireBaseUtils fireBaseUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rateus;
    }

    @Override
    protected void onAfterViews() {

    }

    @Override
    protected void setupViews(View view) {
        fireBaseUtils=new FireBaseUtils(activity);
        initView(view);
    }

    private void initView(View view) {
        tvFreecoins = view.findViewById(R.id.tv_freecoins);
        rate_us_done = view.findViewById(R.id.rate_us_done);
        rateUs = view.findViewById(R.id.rate_us);


        // After one second, starts a one-second bounce on the free-coins text that repeats forever
        // (-1).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.BounceIn)
                        .duration(1000)
                        .repeat(-1)
                        .pivot(Float.MAX_VALUE,Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .onRepeat(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {

                            }
                        }).playOn(tvFreecoins);
            }
        },1000);


        // Only the rate card gets this listener.
        rateUs.setOnTouchListener(this);
        // review_state chooses which of the two cards is visible, so a rewarded user sees the done
        // card on later visits.
        if (tinyDB.getBoolean("review_state")) {
            rate_us_done.setVisibility(View.VISIBLE);
            rateUs.setVisibility(View.GONE);
        } else {
            rate_us_done.setVisibility(View.GONE);
            rateUs.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.rate_us_done) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.9F).setDuration(50).start();
                v.animate().scaleY(0.9F).setDuration(50).start();
                return true;
            case MotionEvent.ACTION_UP:
                v.animate().cancel();
                v.animate().scaleX(1.0F).setDuration(50).start();
                v.animate().scaleY(1.0F).setDuration(50).start();
                // The reward flow waits 50 ms so the release animation plays first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rateus();
                    }
                }, 50);
                return true;
        }

        return false;
    }

    private void rateus() {

        // Checks review_state again at tap time; if the reward was already stored, a toast is
        // shown and the store is not opened.
        if (tinyDB.getBoolean("review_state")) {
            Toast.makeText(activity, "You are already Earned Review Points", Toast.LENGTH_LONG).show();
        } else {
            start_time = System.currentTimeMillis();
            final String packageName = activity.getPackageName();

            // The market URI needs a store app; without one, ActivityNotFoundException falls back
            // to the web listing. Both use request code 10, which onActivityResult matches.
            try {
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), 10);
            } catch (ActivityNotFoundException anfe) {
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), 10);
            }


        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // Whole seconds since start_time, with the fraction cut off. Example: 10.9 s gives
                // 10, which fails the > 10 test, while 11.0 s passes.
                int time_total = (int) ((System.currentTimeMillis() - start_time) / 1000);
                if (time_total > 10) {
                    // The reward is granted only when Isonline reports a connection; offline shows
                    // the retry toast and keeps the rate card visible.
                    new Isonline(new NetworkAvailable() {
                        @Override
                        public void isAvailable(boolean isconnect) {
                            if (isconnect){
                                rate_us_done.setVisibility(View.VISIBLE);
                                rateUs.setVisibility(View.GONE);
                                fireBaseUtils.setReview();
                                ((MainDrawerActivity) activity).addCoin(50);
                                // Stored locally so initView and rateus stop a repeat reward.
                                tinyDB.putBoolean("review_state", true);
                                return;
                            }else {
                                rate_us_done.setVisibility(View.GONE);
                                rateUs.setVisibility(View.VISIBLE);
                                Toast.makeText(activity, "Try Again.. Want to earn Point?\nYou need to give us 5 Star on Playstore", Toast.LENGTH_LONG).show();
                            }
                        }
                    }).execute();

                } else {
                    rate_us_done.setVisibility(View.GONE);
                    rateUs.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "Try Again.. Want to earn Point?\nYou need to give us 5 Star on Playstore", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
}
