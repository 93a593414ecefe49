// Stand-in for the Google Mobile Ads SDK entry point: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** Initialise: nothing is fetched. */
    public static void a(Context context, String appId) {
    }
}
