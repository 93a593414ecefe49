// Stand-in for the Tappx SDK banner view: a plain "Ad" placeholder; nothing is fetched.
package com.tappx.sdk.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class TappxBanner extends TextView {

    public enum AdSize {
        SMART_BANNER
    }

    public TappxBanner(Context context, String appKey) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setRefreshTimeSeconds(int seconds) {
    }

    /** Nothing is fetched. */
    public void loadAd() {
    }

    /** Nothing to release. */
    public void destroy() {
    }
}
