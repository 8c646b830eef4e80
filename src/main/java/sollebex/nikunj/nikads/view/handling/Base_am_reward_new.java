/*
 * Wraps one rewarded video ad and tells a RewardListner whether the user earned the reward. The
 * constructor preloads an ad and sets adLoaded when it is ready. show() then plays that ad
 * directly, or, if none is ready, shows a NikDailog while it loads a fresh ad and plays it as soon
 * as it arrives. In both paths the listener gets onAdClosed with the reward result, or onAdFailed
 * if loading fails. When Util.isAdBlock() is true, nothing is loaded and show() reports a reward
 * at once.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.NikDailog;
import sollebex.nikunj.nikads.view.util.Util;

public class Base_am_reward_new {

    RewardedVideoAd rewardedVideoAd;
    /**
     * adLoaded is set only by the constructor's listener. show() clears it after playing, so the
     * preload is used once and later calls take the load path.
     */
    boolean adLoaded=false;
    Context context;
    boolean[] rewardedFlag = {false};

    public Base_am_reward_new(Context context){
        this.context=context;
        if(Util.isAdBlock()){
            // Returning here leaves rewardedVideoAd null. show() checks isAdBlock before touching
            // it.
            return;
        }
        adLoaded=false;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewardedFlag[0] = true;

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                rewardedFlag[0] = false;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // adLoaded marks a preloaded ad as ready. show() uses it to choose between playing
                // now and loading first.
                if(rewardedVideoAd.isLoaded()){
                    adLoaded=true;
                }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        AdRequest.Builder builder=new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        rewardedVideoAd.loadAd("YOUR_AD_UNIT_ID",builder.build());
    }
    public void show(final RewardListner listener){
        // A fresh holder for each call means a reward from one showing never carries into the
        // next. The array lets the anonymous listeners write to it.
        final boolean[] rewardedHolder = {false};

        if(Util.isAdBlock()){
            // Under ad block, the caller is told the reward was earned without any ad being shown.
            listener.onAdClosed(true);
            return;
        }

        if(!adLoaded){
            // The dialog covers the wait for the load. Every callback that can end the wait
            // dismisses it if it is still showing.
            final Dialog dialog= NikDailog.show(context);
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // Reports the flag set by onRewarded. Closing before the reward reports false.
                    listener.onAdClosed(rewardedHolder[0]);
                }
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    rewardedHolder[0] =true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // The ad stays open while the user is away; its close reports the reward.
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // A failed load ends with onAdFailed only, and onAdClosed is not called.
                    listener.onAdFailed();

                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if(rewardedVideoAd.isLoaded()){
                        // The ad is played only if the SDK confirms it is loaded.
                        rewardedVideoAd.show();
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {

                }
            });
            AdRequest.Builder builder=new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            rewardedVideoAd.loadAd("YOUR_AD_UNIT_ID",builder.build());
        }else {
            // Plays the preloaded ad, then installs a listener that reports this call's close and
            // reward.
            rewardedVideoAd.show();
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    listener.onAdClosed(rewardedHolder[0]);
                }
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    rewardedHolder[0] =true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    listener.onAdFailed();

                }

                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoCompleted() {

                }
            });
            // The preload is not repeated, so the next show() goes through the dialog-and-load
            // path.
            adLoaded=false;
        }
    }
}
