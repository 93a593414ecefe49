// Stand-in for the Google Mobile Ads SDK entry point: initialising only remembers the app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    /** Initialise: only remembers the app id; nothing is fetched. */
    public static void a(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
