// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (AdMob): no ad is available, so
// every load ends in onRewardedVideoAdFailedToLoad (on the main thread) and nothing is shown.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        final RewardedVideoAdListener loadListener = listener;
        if (loadListener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        // Always false; AdMob's turns true once an ad loads.
        return false;
    }

    public void show() {
    }
}
