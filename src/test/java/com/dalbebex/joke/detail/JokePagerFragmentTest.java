/*
 * Drives the whole app through the AppDriver rule. Each test launches it, waits for the first sync
 * and taps a list row to open JokePagerFragment. It then checks the bound pages and their banners,
 * back navigation, the speak menu item backed by a shadowed TextToSpeech, and the share intent
 * with its signature dialog. start() sets the activity field that every other helper reads, so it
 * must run first. initSpeech must follow it, because it takes the last engine the app created.
 */
package com.dalbebex.joke.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dalbebex.joke.AppDriver;
import com.dalbebex.joke.MainActivity;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.viewmodel.JokeViewModel;
import com.google.android.gms.ads.AdView;
import com.tappx.sdk.android.TappxBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JokePagerFragmentTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Null until start() runs.
     */
    private MainActivity activity;

    /** Starts the app and waits for the first sync to reach the list. */
    private void start() {
        activity = app.launch();
        app.awaitSync();
    }

    /** Presses the list row at this position, as a tap does, and returns the pager it opens. */
    private JokePagerFragment openRow(int position) {
        // Fetches the joke at that position and blocks for its title, which is then used to
        // recognise the row once it is bound.
        JokeViewModel viewModel = ViewModelProviders.of(activity).get(JokeViewModel.class);
        String title = AppDriver.await(viewModel.getJokeAt(position).toSingle()).getTitle();
        // Rows bind their text and click together once their preview loads.
        AppDriver.idleUntil("the row's joke", () -> {
            View row = app.list().getLayoutManager().findViewByPosition(position);
            return row != null && title.equals(((TextView) row.findViewById(R.id.title)).getText().toString());
        });
        // Idling after the click lets the fragment transaction commit before the container is
        // read.
        app.list().getLayoutManager().findViewByPosition(position).performClick();
        AppDriver.idle();
        return (JokePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Joke jokeAt(JokePagerFragment pager, int position) {
        // Reads through the pager's own view model, so the comparisons use the data the pager
        // pages over.
        return AppDriver.await(pager.viewModel.getJokeAt(position).toSingle());
    }

    /** The page the pager shows, once its joke is bound. */
    private JokeFragment shownPage(JokePagerFragment pager) {
        // The view pager also keeps neighbouring pages alive, so the page is chosen by matching
        // its stored position argument to the current item.
        int position = pager.viewPager.getCurrentItem();
        for (Fragment fragment : pager.getChildFragmentManager().getFragments()) {
            JokeFragment page = (JokeFragment) fragment;
            if (page.getArguments().getInt("JokeFragment") == position) {
                // The page binds its joke asynchronously, so a non-empty title marks it as ready.
                AppDriver.idleUntil("the page's joke", () -> page.txtTitle.length() > 0);
                return page;
            }
        }
        throw new AssertionError("no page at " + position);
    }

    private void assertShows(Joke joke, JokeFragment page) {
        assertEquals(joke.getTitle(), page.txtTitle.getText().toString());
        assertEquals(joke.getContent(), page.txtContent.getText().toString());
        assertEquals(joke.getCategoryName(), page.txtCategory.getText().toString());
    }

    private boolean homeUp() {
        // Masks the display options: the up arrow is set only while the pager is in front.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void aRowOpensThePagerAtItsJokeWhichPagesInListOrderWithAlternatingBannersAndBackReturns() {
        // The created-at date is stamped during the sync. Its formatted text must therefore match
        // one of the two instants around start(), which keeps the test passing if the clock
        // crosses a format boundary mid-sync.
        Date before = new Date();
        start();
        Date after = new Date();
        assertFalse(homeUp());
        JokePagerFragment pager = openRow(1);
        assertTrue(homeUp());
        // The row's joke id goes through the navigator's argument and indexOfJoke to position 1.
        assertEquals(1, pager.viewPager.getCurrentItem());
        JokeFragment page = shownPage(pager);
        assertShows(jokeAt(pager, 1), page);
        SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.date_format));
        String shownDate = page.txtCreatedAt.getText().toString();
        assertTrue(shownDate, Arrays.asList(format.format(before), format.format(after)).contains(shownDate));
        // Position 1 holds a single Tappx banner, while position 2 holds a single AdView.
        assertEquals(1, page.layout.getChildCount());
        assertTrue(page.layout.getChildAt(0) instanceof TappxBanner);

        // Idling after the page change lets the adapter create and bind the new page.
        pager.viewPager.setCurrentItem(2);
        AppDriver.idle();
        page = shownPage(pager);
        assertShows(jokeAt(pager, 2), page);
        assertEquals(1, page.layout.getChildCount());
        assertTrue(page.layout.getChildAt(0) instanceof AdView);

        // Back pops the pager, so the list returns and the up arrow goes away.
        activity.onBackPressed();
        AppDriver.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof com.dalbebex.joke.list.JokeListFragment);
        assertTrue(app.list().isShown());
        assertFalse(homeUp());
    }

    private TextToSpeech initSpeech(boolean usLanguage) {
        // onInit is fired by hand with SUCCESS, so the app checks languages at that moment. US
        // availability therefore has to be added before the call.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (usLanguage) {
            ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        }
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void speakReadsTheShownJokeAndShowsShutWhileSpeaking() {
        start();
        TextToSpeech tts = initSpeech(true);
        JokePagerFragment pager = openRow(1);
        MenuItem speak = app.menuItem(R.id.action_speak);
        assertEquals(activity.getString(R.string.speak), speak.getTitle().toString());

        // Pressed without idling, then the main looper is stepped to catch the speaking state.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_speak, 0);
        String shut = activity.getString(R.string.shut);
        // A 10-second wall-clock bound. Main-looper tasks run one at a time so the loop can stop
        // while the title reads shut, before later tasks switch it back. When the looper is idle,
        // the loop yields so other threads can post work.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!shut.equals(speak.getTitle().toString())) {
            assertTrue("timed out waiting for the shut title", System.currentTimeMillis() < deadline);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.yield();
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // While speaking, the icon is the volume-off drawable. Only the joke's content is spoken,
        // not its title.
        assertEquals(R.drawable.ic_volume_off_black_24px, shadowOf(speak.getIcon()).getCreatedFromResId());
        assertEquals(jokeAt(pager, 1).getContent(), shadowOf(tts).getLastSpokenText());

        // Letting the remaining queued work run returns the item to the speak title and the
        // volume-up icon.
        AppDriver.idle();
        assertEquals(activity.getString(R.string.speak), speak.getTitle().toString());
        assertEquals(R.drawable.ic_volume_up_black_24px, shadowOf(speak.getIcon()).getCreatedFromResId());
    }

    @Test
    public void withoutTheUsLanguageTheEngineIsNotReadyAndTheMenuOnlyShares() {
        start();
        // The engine initialises but reports the US language as not supported.
        initSpeech(false);
        openRow(1);
        // With the engine not ready, the speak item is absent entirely, while share stays
        // available.
        assertNull(app.menuItem(R.id.action_speak));
        assertNotNull(app.menuItem(R.id.action_share));
    }

    @Test
    public void jokesInOtherLanguagesAreNotSpoken() {
        // The settings screen's list writes the language index as text; 2 is Arabic.
        preferences().edit().putString("preferences.language", "2").commit();
        // The setting is written before start(), so the sync fetches jokes in language 2.
        start();
        TextToSpeech tts = initSpeech(true);
        JokePagerFragment pager = openRow(1);
        // The speak item is still shown for this joke, but pressing it never reaches the engine,
        // so nothing is spoken.
        assertEquals(2, jokeAt(pager, 1).getLanguage());
        assertNotNull(app.menuItem(R.id.action_speak));
        app.press(R.id.action_speak);
        AppDriver.idle();
        assertNull(shadowOf(tts).getLastSpokenText());
    }

    private SharedPreferences preferences() {
        // The preferences file the app reads its settings from.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.dalbebex.joke.PREFERENCES_FILE", Context.MODE_PRIVATE);
    }

    /** The text of the share started since the last call, or null. */
    private String shared() {
        // Idles first so a pending share launch is recorded. getNextStartedActivity consumes the
        // intent it returns.
        AppDriver.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        return intent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
    }

    private void shareAndAnswer(int button) {
        // A new dialog: the start may have shown the rate-us one, or this test an earlier one.
        Dialog earlier = ShadowDialog.getLatestDialog();
        app.press(R.id.action_share);
        // The dialog is compared by reference, so a rate-us dialog or one left over from an
        // earlier answer is not mistaken for the new one.
        AppDriver.idleUntil("the signature dialog", () -> ShadowDialog.getLatestDialog() != earlier
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void shareSendsTheShownJokeWithTheSignature() {
        start();
        JokePagerFragment pager = openRow(1);
        // With the signature on by default, no dialog appears. The shared text is the content, a
        // newline, then the for_more_jokes string.
        app.press(R.id.action_share);
        AppDriver.idleUntil("the share", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(jokeAt(pager, 1).getContent() + "\n" + activity.getString(R.string.for_more_jokes), shared());
    }

    @Test
    public void withoutTheSignatureShareAsksCancelNoOrAlways() {
        // With the signature off, each share asks first.
        preferences().edit().putBoolean("preferences.useSignature", false).commit();
        start();
        JokePagerFragment pager = openRow(1);
        String content = jokeAt(pager, 1).getContent();

        // Neutral cancels: nothing is sent.
        shareAndAnswer(AlertDialog.BUTTON_NEUTRAL);
        assertNull(shared());

        // Negative shares the bare content and leaves the setting off.
        shareAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(content, shared());
        assertFalse(preferences().getBoolean("preferences.useSignature", true));

        // Positive adds the signature and stores the setting as on, so later shares stop asking.
        shareAndAnswer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(content + "\n" + activity.getString(R.string.for_more_jokes), shared());
        assertTrue(preferences().getBoolean("preferences.useSignature", false));
    }
}
