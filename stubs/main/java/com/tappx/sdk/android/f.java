// Stand-in for the Tappx SDK interstitial (not a view): loading and showing do nothing.
package com.tappx.sdk.android;

import android.content.Context;

public class f {

    public f(Context context, String appKey) {
    }

    /** Whether the ad shows itself once loaded: nothing loads, so nothing shows. */
    public void a(boolean autoShow) {
    }

    /** Load: nothing is fetched, so nothing is shown. */
    public void a() {
    }

    /** Destroy: nothing to release. */
    public void c() {
    }
}
