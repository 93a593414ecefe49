// Stand-in for the Google Mobile Ads SDK banner view: a plain "Ad" placeholder; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads nothing: the placeholder stays as it is. */
    public void loadAd(AdRequest request) {
    }

    /** Nothing to release. */
    public void destroy() {
    }
}
