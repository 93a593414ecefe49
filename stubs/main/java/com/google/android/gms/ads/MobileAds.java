// Stand-in for the Google Mobile Ads SDK entry point: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** Nothing is fetched. */
    public static void initialize(Context context, String appId) {
    }
}
