// Stand-in for the Tappx SDK interstitial (not a view): loading and showing do nothing.
package com.tappx.sdk.android;

import android.content.Context;

public class TappxInterstitial {

    public TappxInterstitial(Context context, String appKey) {
    }

    /** Whether the ad shows itself once loaded: nothing loads, so nothing shows. */
    public void setAutoShowWhenReady(boolean autoShow) {
    }

    /** Nothing is fetched, so nothing is shown. */
    public void loadAd() {
    }

    /** Nothing to release. */
    public void destroy() {
    }
}
