package com.dalbebex.joke.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import b.a.j;

import butterknife.BindView;

import com.dalbebex.joke.BaseFragment;
import com.dalbebex.joke.R;
import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sync.SpeechHelper;
import com.dalbebex.joke.viewmodel.JokeViewModel;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Hosts a ViewPager of JokeFragment pages, with menu items to read the visible joke aloud or share
 * it.
 */
public class JokePagerFragment extends BaseFragment {
    @BindView
    ViewPager viewPager;

    ViewInjector viewInjector;

    JokeViewModelFactory viewModelFactory;

    SpeechHelper speechHelper;

    SyncSettings preferences;

    JokeViewModel viewModel;
    MenuItem speakMenuItem;
    CompositeDisposable speakDisposable;

    /**
     * Always uses the page currently shown, so speak and share act on the joke the user sees.
     */
    private j<Joke> injectFragment() {
        int currentItem = viewPager.getCurrentItem();
        return viewModel.getJokeAt(currentItem);
    }

    private JokeViewModel getApp() {
        return ViewModelProviders.of(n(), viewModelFactory)
                .get(JokeViewModel.class);
    }

    /**
     * Choosing "always" shares with the signature and sets the preference, so later shares skip
     * the dialog. "no" shares the bare content this time only. Cancel shares nothing.
     */
    private void shareJoke(Joke joke) {
        if (preferences.isSignatureUsed()) {
            shareText(buildShareText(joke));
        } else {
            new AlertDialog.Builder(m())
                    .a(R.string.help_us_grow)
                    .b(R.string.use_app_signature)
                    .a(R.string.always, (dialog, which) -> {
                        shareText(buildShareText(joke));
                        preferences.enableSignature();
                    })
                    .b(R.string.no, (dialog, which) -> shareText(joke.getContent()))
                    .c(R.string.cancel, (dialog, which) -> {
                    })
                    .b()
                    .show();
        }
    }

    private void shareText(String shareText) {
        a(ShareCompat.IntentBuilder.from(n())
                .a("text/plain")
                .a((CharSequence) shareText)
                .a());
    }

    /**
     * The result is the joke content, a newline, then the for_more_jokes string.
     */
    private String buildShareText(Joke joke) {
        return joke.getContent() + "\n" +
                a(R.string.for_more_jokes);
    }

    @Override
    public void w() {
        speakDisposable = new CompositeDisposable();
        // The icon and title follow the speaking state, and updates are delivered on the main
        // thread because they touch the menu item.
        speakDisposable.a(speechHelper.getSpeakingState()
                .a(AndroidSchedulers.mainThread())
                .a(speaking -> {
                    // speakMenuItem is null until the menu is created, and stays null when speech
                    // is unavailable, because that menu has no speak item.
                    if (speakMenuItem != null) {
                        if (speaking) {
                            speakMenuItem.setIcon(R.drawable.ic_volume_off_black_24px);
                            speakMenuItem.setTitle(R.string.shut);
                        } else {
                            speakMenuItem.setTitle(R.string.speak);
                            speakMenuItem.setIcon(R.drawable.ic_volume_up_black_24px);
                        }
                    }

                }));
        super.w();
    }

    @Override
    public void a_() {
        speakDisposable.a();
        super.a_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joke_pager, container, false);
        e(true);
        viewInjector.bind(this, view);
        showLoading();
        viewModel = getApp();
        viewPager.setAdapter(new JokePagerAdapter(q(), viewModel));
        int jokeIndex = j().getInt(getClass().getSimpleName());
        // The stored value goes through indexOfJoke to get the page position before it is used.
        viewPager.setCurrentItem(viewModel.indexOfJoke(jokeIndex));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (speechHelper.isUnavailable()) {
            inflater.inflate(R.menu.item_menu_speak_not_supported, menu);
        } else {
            inflater.inflate(R.menu.item_menu, menu);
            speakMenuItem = menu.findItem(R.id.action_speak);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_speak:
                // One item toggles: it stops speech while speaking, otherwise it speaks the
                // visible joke.
                if (speechHelper.isSpeaking()) {
                    speechHelper.stop();
                } else {
                    j<Joke> jokeObservable = injectFragment();
                    jokeObservable.a(SpeakAction.create(speechHelper));
                }
                break;
            case R.id.action_share:
                j<Joke> jokeObservable = injectFragment();
                jokeObservable.a(this::shareJoke);
                break;
            default:
                // Items not handled here return false.
                result = false;
                break;
        }
        return result;
    }
}
