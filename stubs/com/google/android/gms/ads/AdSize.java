// Stand-in for com.google.android.gms.ads.AdSize (AdMob): the banner sizes the project asks for;
// no banner is ever filled, so they carry nothing.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
