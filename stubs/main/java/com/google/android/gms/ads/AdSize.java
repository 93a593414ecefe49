// Stand-in for the Google Mobile Ads SDK AdSize: only the banner size the app uses.
package com.google.android.gms.ads;

public final class AdSize {

    /** The banner size. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
