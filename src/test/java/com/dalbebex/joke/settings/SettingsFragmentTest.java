/*
 * Robolectric tests that use the AppDriver rule to drive the app as a user would: open the
 * settings screen from the toolbar, tap preference rows, pick dialog entries, then confirm a
 * refresh and inspect what the next sync lists. Every test begins from a launched MainActivity
 * whose first sync has already finished. The helpers share the activity field and take the newest
 * dialog from ShadowDialog as whatever the last tap opened, so they must run in the order the user
 * would act. Results are checked through the stored preference values, the preference summaries,
 * the follow-up info dialog and the JokeViewModel of the activity.
 */
package com.dalbebex.joke.settings;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbebex.joke.AppDriver;
import com.dalbebex.joke.MainActivity;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.viewmodel.JokeViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from the toolbar overflow, and what its choices change. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * assertSame against this name works because Context.getSharedPreferences hands back one
     * cached instance per file name.
     */
    private static final String FILE = "com.dalbebex.joke.PREFERENCES_FILE";
    @Rule
    public final AppDriver app = new AppDriver();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Waiting for the first sync here means any sync a test starts is the second one, and the
        // first sync's notification already exists under id 1.
        activity = app.launch();
        app.awaitSync();
    }

    /**
     * If no fragment carries this tag, settings is null and isVisible throws, which fails the test
     * before anything else runs.
     */
    private SettingsFragment openSettings() {
        app.press(R.id.action_preferences);
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SettingsFragment");
        assertTrue(settings.isVisible());
        return settings;
    }

    /** Taps the row of this preference, as a user does. */
    private static void tapRow(SettingsFragment settings, String key) {
        // The RecyclerView only has child views for rows on screen, and the loop below scans only
        // those children, so the row must be scrolled into view and laid out first.
        settings.scrollToPreference(key);
        AppDriver.idle();
        CharSequence title = settings.findPreference(key).getTitle();
        RecyclerView rows = settings.getListView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(android.R.id.title);
            // Rows are matched by their title text, and the first match is clicked, so two
            // preferences sharing a title would resolve to the upper one.
            if (title.toString().contentEquals(text.getText())) {
                rows.getChildAt(i).performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Picks an entry in the list dialog the row opens; returns the dialog shown after it. */
    private static Dialog choose(SettingsFragment settings, String key, int entry) {
        tapRow(settings, key);
        // This works only because the tap has just opened the list dialog, which makes it the
        // newest dialog.
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choices.getListView();
        // getChildAt(entry) is the row at adapter position entry only while the list is not
        // scrolled.
        list.performItemClick(list.getChildAt(entry), entry, list.getAdapter().getItemId(entry));
        AppDriver.idle();
        // A pick must close the list and open a separate message dialog; assertNotEquals stops the
        // list dialog from passing as that message.
        assertFalse(choices.isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotEquals(choices, info);
        assertTrue(info.isShowing());
        return info;
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view of an AlertDialog; a dialog without one makes
        // findViewById return null and the cast line throw.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void refresh() {
        // Refresh first asks for confirmation, and its positive button is what starts the sync.
        app.press(R.id.action_refresh);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** The jokes the list shows once it shows this many (no sync stage passes through it). */
    private List<Joke> listedJokes(int count) {
        // ViewModelProviders.of(activity) returns the model scoped to the activity, which is the
        // same one its list uses.
        JokeViewModel model = ViewModelProviders.of(activity).get(JokeViewModel.class);
        AppDriver.idleUntil(count + " jokes listed", () -> model.getJokeCount() == count);
        List<Joke> jokes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Jokes are read by index from 0 to count-1, so the result follows list order.
            jokes.add(AppDriver.await(model.getJokeAt(i).toSingle()));
        }
        return jokes;
    }

    @Test
    public void languageChoiceIsStoredInTheAppFileShownAndUsedByTheNextSync() {
        SettingsFragment settings = openSettings();
        ActionBar bar = activity.getSupportActionBar();
        // While settings are open the action bar shows the Up arrow, which is the
        // DISPLAY_HOME_AS_UP bit.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertSame(RuntimeEnvironment.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE),
                settings.getPreferenceManager().getSharedPreferences());
        ListPreference language = (ListPreference) settings.findPreference("preferences.language");
        // Entries are what the user sees and values are what gets stored; for example, picking
        // index 1 stores "1" and shows "FR".
        assertArrayEquals(new CharSequence[]{"EN", "FR", "AR"}, language.getEntries());
        assertArrayEquals(new CharSequence[]{"0", "1", "2"}, language.getEntryValues());
        // The first entry is a choice like the others: it shows as summary too.
        assertEquals("EN", language.getSummary());

        Dialog info = choose(settings, "preferences.language", 1);
        assertEquals(activity.getString(R.string.language_changed), message(info));
        assertEquals("FR", language.getSummary());
        // Reads the fragment's own prefs field, which confirms the value landed in the app file
        // checked above.
        assertEquals("1", settings.prefs.getString("preferences.language", null));

        // Up goes back to the list.
        info.dismiss();
        // Simulates a press on the Up arrow; the fragment must then be removed rather than merely
        // hidden.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        AppDriver.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment"));

        // The sync started here reads the stored language "1", so each listed joke must carry 1.
        refresh();
        app.awaitSync();
        // Only UneBlague serves French: its two pages hold 5 jokes.
        for (Joke joke : listedJokes(5)) {
            assertEquals(1, joke.getLanguage());
        }
    }

    @Test
    public void categoryChoiceIsShownAndTheNextSyncFetchesOnlyThatCategory() {
        SettingsFragment settings = openSettings();
        ListPreference category = (ListPreference) settings.findPreference("preferences.category");
        // The category list must mirror JokeCategory in declaration order, with its id written as
        // a string as the value; index 1 is therefore expected to be OFFICE, labelled "Office".
        JokeCategory[] all = JokeCategory.values();
        for (int i = 0; i < all.length; i++) {
            assertEquals(all[i].getLabel(), category.getEntries()[i]);
            assertEquals(String.valueOf(all[i].getId()), category.getEntryValues()[i]);
        }
        assertEquals("All", category.getSummary());

        Dialog info = choose(settings, "preferences.category", 1);
        assertEquals(activity.getString(R.string.category_changed), message(info));
        assertEquals("Office", category.getSummary());
        info.dismiss();
        // Back closes settings as well as Up does, so this test covers the other exit path.
        activity.onBackPressed();
        AppDriver.idle();

        refresh();
        app.awaitSync();
        // English and Office: only LaughFactory's two Office pages, 5 jokes with text.
        for (Joke joke : listedJokes(5)) {
            assertEquals(JokeCategory.OFFICE.getId(), joke.getCategoryId());
            // This test leaves language untouched, so the jokes carry 0, the EN value.
            assertEquals(0, joke.getLanguage());
        }
    }

    @Test
    public void notificationsOffTheSyncPostsNone() {
        // Keeps the first sync's notification object so that assertSame can later prove it was not
        // replaced.
        android.app.Notification finished = AppDriver.notification(1);
        assertNotNull(finished);
        SettingsFragment settings = openSettings();
        // The row is a switch that starts on; getBoolean defaults to true, so assertFalse passes
        // only if false was actually stored.
        tapRow(settings, "preferences.activeNotification");
        assertFalse(settings.prefs.getBoolean("preferences.activeNotification", true));
        activity.onBackPressed();
        AppDriver.idle();

        android.view.MenuItem refresh = app.menuItem(R.id.action_refresh);
        // Holding the site answers keeps the sync in its loading state, where the refresh item
        // reads "Abort", so the test can check for a notification mid-sync.
        app.sites.hold();
        refresh();
        AppDriver.idleUntil("the loading state", () -> "Abort".equals(refresh.getTitle().toString()));
        assertNull(AppDriver.notification(0));
        // Releasing lets the held fetches finish, and the item title returning to "Refresh" marks
        // the end of the sync.
        app.sites.release();
        AppDriver.idleUntil("the end of the sync", () -> "Refresh".equals(refresh.getTitle().toString()));
        // No new notification: id 1 still holds the first sync's.
        assertNull(AppDriver.notification(0));
        assertSame(finished, AppDriver.notification(1));
    }
}
