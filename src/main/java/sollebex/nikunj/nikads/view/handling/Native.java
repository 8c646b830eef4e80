/*
 * Places an AdView of a chosen size in a container. The public entry points only pick the size and
 * pass it to load, which Banner also calls for its smart banner. The view is added before it
 * loads, so it sits in the container until the ad arrives or a failure removes it.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import sollebex.nikunj.nikads.view.util.Util;

/**
 * Ads in a screen's ad container. Without an ad (ad-free period, or none loads) the container
 * is hidden.
 */
public class Native {

    /**
     * big: a 300x250 ad, else a banner-sized one.
     */
    public static void Admob(Activity activity, RelativeLayout layout, boolean big) {
        // Passing true makes exactly the same request as Admob_mix_300.
        load(activity, layout, big ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
    }

    public static void Admob_mix_300(Activity activity, RelativeLayout layout) {
        load(activity, layout, AdSize.MEDIUM_RECTANGLE);
    }

    static void load(Activity activity, final RelativeLayout layout, AdSize adSize) {
        // In an ad-free period no AdView is created at all.
        if (Util.isAdBlock()) {
            layout.setVisibility(View.GONE);
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        // Only failure is handled; a loaded ad simply appears in the view already added below.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The view is removed as well as the container hidden, so a later load into the
                // same container does not find a dead AdView there.
                layout.removeView(adView);
                layout.setVisibility(View.GONE);
            }
        });
        layout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        adView.loadAd(builder.build());
    }
}
