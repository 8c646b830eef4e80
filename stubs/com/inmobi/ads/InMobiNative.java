// Stand-in for com.inmobi.ads.InMobiNative (InMobi native ad): no InMobi ad is ever available, so
// there is never any ad content to give.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class InMobiNative {
    /**
     * Private here, so no ad can be made; InMobi's own constructor is public.
     */
    private InMobiNative() {
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdCtaText() {
        return null;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int viewWidthInPixels) {
        return null;
    }

    public float getAdRating() {
        return 0f;
    }

    public void reportAdClickAndOpenLandingPage() {
    }
}
