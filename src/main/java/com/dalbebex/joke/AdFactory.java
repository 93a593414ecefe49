/*
 * Builds ad views from the values in AppPreferences: an AdMob banner whose unit id comes from
 * getApiKey, and Tappx banners and interstitials keyed by getTappxKey. Each call returns a new
 * view that has not been loaded, and the caller places, loads and destroys it.
 */
package com.dalbebex.joke;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalbebex.joke.persistence.AppPreferences;
import com.tappx.sdk.android.TappxBanner;
import com.tappx.sdk.android.TappxInterstitial;

public class AdFactory {

    /**
     * Every key and the refresh interval are read here at each create call, so a changed
     * preference applies to the next view built.
     */
    private final AppPreferences settings;

    public AdFactory(AppPreferences settings) {
        this.settings = settings;
    }

    public AdView createAdView(Context context) {

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(settings.getApiKey());

        return adView;

    }

    public TappxBanner createBannerView(Context context) {

        TappxBanner bannerView = new TappxBanner(context, settings.getTappxKey());
        bannerView.setAdSize(TappxBanner.AdSize.SMART_BANNER);
        bannerView.setRefreshTimeSeconds(settings.getBannerRefreshSeconds());

        return bannerView;
    }

    public TappxInterstitial createInterstitial(Context context) {

        TappxInterstitial interstitial = new TappxInterstitial(context, settings.getTappxKey());
        // The interstitial shows itself once loaded, so callers only call loadAd, as MainActivity
        // does.
        interstitial.setAutoShowWhenReady(true);

        return interstitial;
    }
}
