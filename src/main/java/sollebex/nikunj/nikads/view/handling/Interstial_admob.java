/*
 * Every call builds a new interstitial and puts up NikDailog's progress dialog while it loads. The
 * ad is shown as soon as it loads. The listener hears onAdCloseClick when the ad closes or no ad
 * is wanted, and onAdFailedClick when loading fails. onAdInstallClick is never called here.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.NikDailog;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * Loads an interstitial under a progress dialog and shows it. In an ad-free period no ad is asked
 * for and the listener goes on at once.
 */
public class Interstial_admob {

    public static void show(Context context, final InterstialListner listner) {
        if (Util.isAdBlock()) {
            listner.onAdCloseClick();
            return;
        }
        // Both load callbacks dismiss the dialog, so it stays up only while the request is
        // pending.
        final Dialog dialog = NikDailog.show(context);
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dialog.dismiss();
                // The ad appears whenever the load finishes, however long the user has waited.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                dialog.dismiss();
                listner.onAdFailedClick();
            }

            @Override
            public void onAdClosed() {
                // This is reached only after a loaded ad has been shown.
                listner.onAdCloseClick();
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        // Requests from the named test device receive test ads.
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        interstitialAd.loadAd(builder.build());
    }
}
