package sollebex.nikunj.nikads.view.i;

/**
 * What Base_am_reward_new reports: the ad closed, rewarded or not, or no ad could be had.
 */
public interface RewardListner {
    /**
     * rewarded is false when the ad closed without giving its reward.
     */
    void onAdClosed(boolean rewarded);

    void onAdFailed();
}
