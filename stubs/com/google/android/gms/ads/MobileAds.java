// Stand-in for com.google.android.gms.ads.MobileAds (AdMob): hands out rewarded video ads that
// never load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new one each call; AdMob hands out one shared instance.
        return new RewardedVideoAd();
    }
}
