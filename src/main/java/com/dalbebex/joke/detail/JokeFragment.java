/*
 * Shows one joke on a pager page. onCreateView binds the layout and reads the page index from the
 * arguments. It asks the activity-scoped JokeViewModel for the joke at that index and for the
 * last-updated date, and fills the text views as each value arrives. The same index picks the
 * banner type, and a random draw may add an interstitial. onDestroy releases whichever ad objects
 * were created.
 */
package com.dalbebex.joke.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalbebex.joke.AdFactory;
import com.dalbebex.joke.BaseFragment;
import com.dalbebex.joke.R;
import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.viewmodel.JokeViewModel;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JokeFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.content)
    TextView txtContent;

    @BindView(R.id.createdAt)
    TextView txtCreatedAt;

    @BindView(R.id.category)
    TextView txtCategory;

    @BindView(R.id.layout)
    LinearLayout layout;

    ViewInjector viewInjector;

    JokeRepository repository;

    JokeViewModelFactory viewModelFactory;

    AdFactory adProvider;

    /**
     * Built in onCreateView from the date_format string resource. bindCreatedAt depends on it, so
     * it must exist before the last-updated observer first fires.
     */
    DateFormat dateFormat;
    com.tappx.sdk.android.TappxInterstitial interstitialAd;
    com.tappx.sdk.android.TappxBanner bannerAd;
    AdView adView;

    private String dateFormatPattern() {
        return getContext().getString(R.string.date_format);
    }

    private JokeViewModel obtainViewModel() {
        // Scoping to the activity means every fragment in that activity shares one JokeViewModel
        // instance, including the pager that hosts this page.
        return ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(JokeViewModel.class);
    }

    private void bindJoke(Joke joke) {
        txtTitle.setText(joke.getTitle());
        txtContent.setText(joke.getContent());
        txtCategory.setText(joke.getCategoryName());
    }

    /**
     * Called through observeLastUpdated, whose observation is tied to this fragment's lifecycle.
     */
    private void bindCreatedAt(Date date) {
        txtCreatedAt.setText(dateFormat.format(date));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_joke, container, false);
        viewInjector.bind(this, rootView);

        dateFormat = new SimpleDateFormat(dateFormatPattern());
        // The key is this class's simple name, which matches the key
        // JokePagerAdapter.createArguments writes, so the value read is the pager position.
        int jokeIndex = getArguments().getInt(getClass().getSimpleName());
        JokeViewModel viewModel = obtainViewModel();
        viewModel.getJokeAt(jokeIndex).subscribe(this::bindJoke);
        viewModel.observeLastUpdated(this, this::bindCreatedAt);
        // Even pages show an AdMob banner, odd pages a Tappx banner
        if (jokeIndex % 2 == 0) {
            adView = adProvider.createAdView(getContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            layout.addView(adView);
        } else {
            bannerAd = adProvider.createBannerView(getContext());
            layout.addView(bannerAd);
            bannerAd.loadAd();
        }
        // Some pages additionally load a Tappx interstitial
        if (Math.random() > 0.7) {
            interstitialAd = adProvider.createInterstitial(getContext());
            interstitialAd.loadAd();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any ad may be null: adView is set only on even pages, bannerAd only on odd pages,
        // interstitialAd only when the random check passed.
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
