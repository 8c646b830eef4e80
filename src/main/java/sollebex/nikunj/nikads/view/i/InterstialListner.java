package sollebex.nikunj.nikads.view.i;

/**
 * What an interstitial wrapper reports: the ad's install button, the ad closed (or no ad was
 * needed), or no ad could be had.
 */
public interface InterstialListner {
    void onAdInstallClick();

    /**
     * Also called at once in an ad-free period, with no ad shown.
     */
    void onAdCloseClick();

    /**
     * The ad failed to load; onAdCloseClick is not called as well.
     */
    void onAdFailedClick();
}
