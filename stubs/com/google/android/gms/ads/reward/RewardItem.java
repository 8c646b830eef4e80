// Stand-in for com.google.android.gms.ads.reward.RewardItem (AdMob): the reward of a watched video;
// never given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
