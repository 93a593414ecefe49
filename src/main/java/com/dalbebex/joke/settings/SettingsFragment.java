package com.dalbebex.joke.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;

import com.dalbebex.joke.BaseActivity;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.JokeCategory;

/**
 * {@code PreferenceFragment} that displays, manages and persists all the changes in the preferences.
 */
public class SettingsFragment extends com.takisoft.fix.support.v7.preference.b_2 {
    AppPreferences prefs;
    SettingsChangeListener listener;

    public SettingsFragment() {}

    /**
     * Called from b(...) after R.xml.fragment_preferences has been passed on, because the
     * preference is looked up there by its "preferences.category" key.
     */
    private void populateCategoryPreference() {
        final ListPreference list = (ListPreference)a("preferences.category");
        list.a(categoryEntries());
        list.b(categoryEntryValues());
        final int index = list.c(prefs.getString("preferences.category", ""));
        if (index > 0) {
            list.a(list.l()[index]);
            list.a(index);
        } else {
            list.a(0);
        }
    }

    /**
     * Values are category ids in enum order, so the i-th value pairs with the i-th label from
     * categoryEntries(). For example, a category with id 3 is stored as "3".
     */
    private String[] categoryEntryValues() {
        return com.a.a.e.a(JokeCategory.values())
            .a((com.a.a.a.b_2<JokeCategory, Integer>) JokeCategory::getId)
            .a((com.a.a.a.b_2<Integer, String>) String::valueOf)
            .a(com.a.a.b_2.a())
            .toArray(new String[0]);
    }

    private String[] categoryEntries() {
        return com.a.a.e.a(JokeCategory.values())
            .a((com.a.a.a.b_2<JokeCategory, String>) JokeCategory::getLabel)
            .a(com.a.a.b_2.a())
            .toArray(new String[0]);
    }

    /**
     * The values "0", "1" and "2" follow the label order EN, FR, AR. SyncSettings.getLanguage()
     * reads this key as an int with default 0, and sources compare it in supportsType (0 for
     * jokes.cc, 2 for the Arabic sources).
     */
    private void populateLanguagePreference() {
        final ListPreference list = (ListPreference)a("preferences.language");
        final String[] entries = {"EN", "FR", "AR"};
        list.a(entries);

        final String[] entryValues = {String.valueOf(0), String.valueOf(1), String.valueOf(2)};
        list.b(entryValues);
        final int index = list.c(prefs.getString("preferences.language", ""));
        if (index > 0) {
            list.a(list.l()[index]);
            list.a(index);
        } else {
            list.a(0);
        }
    }

    private void injectComponent() {
        final BaseActivity activity = (BaseActivity)n();
        activity.getApp().inject(this);
    }

    /**
     * The listener is created and prefs injected before super.a, so both are set before any later
     * callback uses them.
     */
    @Override
    public void a(final Bundle savedInstanceState) {
        listener = new SettingsChangeListener();
        injectComponent();
        super.a(savedInstanceState);
    }

    /**
     * Only the change listener is removed here. The one from e() that b(...) registers stays
     * registered.
     */
    @Override
    public void a_() {
        super.a_();
        prefs.unregisterListener(listener);
    }

    /**
     * Listeners are registered before the lists are populated and before any user change can
     * happen.
     */
    @Override
    public void b(final Bundle bundle, final String s) {
        prefs.registerListener(e());
        prefs.registerListener(listener);
        a(R.xml.fragment_preferences, s);
        populateLanguagePreference();
        populateCategoryPreference();
    }

    /**
     * Listens to UI changes in the settings.
     */
    private class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Shows an AlertDialog built from R.string.info and the given message resource.
         */
        private void showMessage(final int resId) {
            new AlertDialog.Builder(SettingsFragment.this.m())
                .a(R.string.info)
                .b(resId)
                .b()
                .show();
        }

        /**
         * Only list preferences react. Of those, only the language and category keys show a
         * dialog, whether or not the summary was updated.
         */
        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            // A key that is not on this screen gives no ListPreference, so the change is ignored.
            final Preference pref = a(key);
            if (pref instanceof ListPreference) {
                final ListPreference listPref = (ListPreference)pref;
                final int index = listPref.c(sharedPreferences.getString(key, ""));
                if (index > 0) {
                    pref.a(listPref.l()[index]);
                }
                if ("preferences.language".equals(key)) {
                    showMessage(R.string.language_changed);
                } else if ("preferences.category".equals(key)) {
                    showMessage(R.string.category_changed);
                }
            }
        }
    }
}
