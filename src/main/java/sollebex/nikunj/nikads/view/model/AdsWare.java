package sollebex.nikunj.nikads.view.model;

/**
 * The nikads database "Adsware" (AdsResponce, ExtraCoins, ReedeemModel); AdsWareAdsWare_Database
 * defines it.
 */
public class AdsWare {
}
