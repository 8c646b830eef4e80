package sollebex.nikunj.nikads.view.handling;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * An interstitial preloaded when the screen is made. ShowInterstial shows it when it has loaded,
 * else loads one now (Interstial_admob). In an ad-free period nothing is loaded and the listener
 * goes on at once.
 */
public class Base_am_interstial_new {
    InterstitialAd interstitialAd;
    Context context;

    public Base_am_interstial_new(Context context) {
        this.context = context;
        // In an ad-free period interstitialAd stays null. ShowInterstial checks the period again
        // before using it.
        if (Util.isAdBlock()) {
            return;
        }
        preload();
    }

    private void preload() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        interstitialAd.loadAd(builder.build());
    }

    public void ShowInterstial(final InterstialListner listner) {
        if (Util.isAdBlock()) {
            listner.onAdCloseClick();
            return;
        }
        // Covers an ad still loading, or none preloaded because the ad-free period ended after
        // construction. Either way one is loaded now under a dialog.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            Interstial_admob.show(context, listner);
            return;
        }
        // The listener is set at show time so it reports to this caller's listener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listner.onAdCloseClick();
                // The next ad is loaded after this one closes, so a later call can show it without
                // waiting.
                preload();
            }
        });
        interstitialAd.show();
    }
}
