package sollebex.nikunj.nikads.view.i;

import sollebex.nikunj.nikads.view.model.AdsResponce;

/**
 * The install button of a house ad (Base_nikss_native) was tapped for this promoted app.
 */
public interface AppInstallCallback {
    /**
     * Called before the store page opens.
     */
    void onInstallClick(AdsResponce adsResponce);
}
