/*
 * Hosts the swipeable joke detail pages and the speak and share actions for the page on screen.
 * onCreateView attaches a JokePagerAdapter backed by the activity-scoped JokeViewModel and jumps
 * to the position that indexOfJoke gives for the argument value. The menu actions work on
 * currentJoke, which looks the joke up by the pager's current position. Between onResume and
 * onPause, a subscription to SpeechHelper's speaking state switches the speak item between its
 * speak and stop look.
 */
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

import io.reactivex.Maybe;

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

public class JokePagerFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    ViewInjector viewInjector;

    JokeViewModelFactory viewModelFactory;

    SpeechHelper speechHelper;

    SyncSettings preferences;

    JokeViewModel viewModel;
    MenuItem speakMenuItem;
    CompositeDisposable speakDisposable;

    /**
     * If the Maybe completes empty, with no joke at that position, the speak and share subscribers
     * are never called and nothing happens.
     */
    private Maybe<Joke> currentJoke() {
        int currentItem = viewPager.getCurrentItem();
        return viewModel.getJokeAt(currentItem);
    }

    private JokeViewModel obtainViewModel() {
        return ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(JokeViewModel.class);
    }

    private void shareJoke(Joke joke) {
        // With the signature setting on, the text is shared with the signature line at once.
        // Otherwise a dialog asks. The positive button shares with the signature and turns the
        // setting on, so the dialog is skipped next time. The negative button shares the bare
        // content, and the neutral button shares nothing.
        if (preferences.isSignatureUsed()) {
            shareText(buildShareText(joke));
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.help_us_grow)
                    .setMessage(R.string.use_app_signature)
                    .setPositiveButton(R.string.always, (dialog, which) -> {
                        shareText(buildShareText(joke));
                        preferences.enableSignature();
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> shareText(joke.getContent()))
                    .setNeutralButton(R.string.cancel, (dialog, which) -> {
                    })
                    .create()
                    .show();
        }
    }

    private void shareText(String shareText) {
        startActivity(ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/plain")
                .setText((CharSequence) shareText)
                .getIntent());
    }

    /**
     * For content "Knock knock" the result is "Knock knock", a newline, then the for_more_jokes
     * string.
     */
    private String buildShareText(Joke joke) {
        return joke.getContent() + "\n" +
                getString(R.string.for_more_jokes);
    }

    @Override
    public void onResume() {
        // A new CompositeDisposable is made each time because onPause disposes the previous one,
        // and a disposed container would immediately dispose anything added to it.
        speakDisposable = new CompositeDisposable();
        speakDisposable.add(speechHelper.getSpeakingState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speaking -> {
                    // speakMenuItem stays null until the menu is created. When speech is
                    // unavailable it is never set, because that menu is inflated without looking
                    // the item up.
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
        super.onResume();
    }

    @Override
    public void onPause() {
        speakDisposable.dispose();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joke_pager, container, false);
        setHasOptionsMenu(true);
        viewInjector.bind(this, view);
        showUpButton();
        viewModel = obtainViewModel();
        viewPager.setAdapter(new JokePagerAdapter(getChildFragmentManager(), viewModel));
        // The key is this class's simple name; indexOfJoke turns the stored value into the pager
        // position to show.
        int jokeIndex = getArguments().getInt(getClass().getSimpleName());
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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_speak:
                // The speak item toggles: while speaking it stops the speech, otherwise it reads
                // the current page's joke through SpeakAction.
                if (speechHelper.isSpeaking()) {
                    speechHelper.stop();
                } else {
                    Maybe<Joke> jokeObservable = currentJoke();
                    jokeObservable.subscribe(SpeakAction.create(speechHelper));
                }
                break;
            case R.id.action_share:
                Maybe<Joke> jokeObservable = currentJoke();
                jokeObservable.subscribe(this::shareJoke);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
