/*
 * Shows the settings screen, fills its language and category lists and reacts to each preference
 * change with a summary update and an info dialog. onCreate creates the change listener and asks
 * the app to inject this fragment, which must leave prefs set, before super.onCreate runs.
 * super.onCreate calls onCreatePreferences, which needs both prefs and the listener. That method
 * binds the preference manager through prefs, registers the listener, inflates the XML and then
 * fills the two lists. The listener is unregistered in onPause and registered again only when
 * onCreatePreferences runs.
 */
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
public class SettingsFragment extends android.support.v7.preference.PreferenceFragmentCompat {
    /**
     * Package-visible so the members injector can assign it, and it must be set before
     * onCreatePreferences uses it.
     */
    AppPreferences prefs;
    /**
     * One instance is created in onCreate and is used both to register and to unregister, so the
     * two calls match.
     */
    SettingsChangeListener listener;

    public SettingsFragment() {}

    /**
     * Fills the category list with one entry per JokeCategory, showing the labels and storing the
     * ids as strings, then selects the stored value.
     */
    private void populateCategoryPreference() {
        final ListPreference list = (ListPreference)findPreference("preferences.category");
        list.setEntries(categoryEntries());
        list.setEntryValues(categoryEntryValues());
        // When nothing is stored, the lookup uses an empty string, which matches no value, so the
        // else branch picks the first entry and leaves the summary unset.
        final int index = list.findIndexOfValue(prefs.getString("preferences.category", ""));
        if (index >= 0) {
            list.setSummary(list.getEntries()[index]);
            list.setValueIndex(index);
        } else {
            list.setValueIndex(0);
        }
    }

    /**
     * Ids are turned into strings in JokeCategory.values() order, so each value lines up by index
     * with its label from categoryEntries.
     */
    private String[] categoryEntryValues() {
        return com.annimon.stream.Stream.of(JokeCategory.values())
            .map((com.annimon.stream.function.Function<JokeCategory, Integer>) JokeCategory::getId)
            .map((com.annimon.stream.function.Function<Integer, String>) String::valueOf)
            .collect(com.annimon.stream.Collectors.toList())
            .toArray(new String[0]);
    }

    /**
     * Labels follow the same enum order as categoryEntryValues, and the two arrays must stay
     * parallel for ListPreference index lookups.
     */
    private String[] categoryEntries() {
        return com.annimon.stream.Stream.of(JokeCategory.values())
            .map((com.annimon.stream.function.Function<JokeCategory, String>) JokeCategory::getLabel)
            .collect(com.annimon.stream.Collectors.toList())
            .toArray(new String[0]);
    }

    private void populateLanguagePreference() {
        final ListPreference list = (ListPreference)findPreference("preferences.language");
        final String[] entries = {"EN", "FR", "AR"};
        list.setEntries(entries);

        final String[] entryValues = {String.valueOf(0), String.valueOf(1), String.valueOf(2)};
        list.setEntryValues(entryValues);
        // Example: a stored value of 2 gives index 2, so the summary shows AR. A value that
        // matches no entry falls back to EN without a summary.
        final int index = list.findIndexOfValue(prefs.getString("preferences.language", ""));
        if (index >= 0) {
            list.setSummary(list.getEntries()[index]);
            list.setValueIndex(index);
        } else {
            list.setValueIndex(0);
        }
    }

    private void injectComponent() {
        // The host must be a BaseActivity, because any other activity fails this cast.
        final BaseActivity activity = (BaseActivity)getActivity();
        activity.getApp().inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The listener and the injection come before super.onCreate, because the superclass calls
        // onCreatePreferences from there and that method uses both.
        listener = new SettingsChangeListener();
        injectComponent();
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the change listener is removed here.
     */
    @Override
    public void onPause() {
        super.onPause();
        prefs.unregisterListener(listener);
    }

    @Override
    public void onCreatePreferences(final Bundle bundle, final String s) {
        prefs.setupPreferenceManager(getPreferenceManager());
        prefs.registerListener(listener);
        setPreferencesFromResource(R.xml.fragment_preferences, s);
        // The lists are filled only after inflation, since findPreference looks up the inflated
        // preferences.
        populateLanguagePreference();
        populateCategoryPreference();
    }

    /**
     * Listens to UI changes in the settings.
     */
    private class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Builds and shows a one-off info dialog with the given message resource, using the
         * fragment's context.
         */
        private void showMessage(final int resId) {
            new AlertDialog.Builder(SettingsFragment.this.getContext())
                .setTitle(R.string.info)
                .setMessage(resId)
                .create()
                .show();
        }

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            // Only keys bound to a ListPreference on this screen are handled. Other keys, or keys
            // with no preference here (a null result fails instanceof), are ignored.
            final Preference pref = findPreference(key);
            if (pref instanceof ListPreference) {
                final ListPreference listPref = (ListPreference)pref;
                final int index = listPref.findIndexOfValue(sharedPreferences.getString(key, ""));
                if (index >= 0) {
                    // The summary changes only when the new value matches an entry.
                    pref.setSummary(listPref.getEntries()[index]);
                }
                // The dialog is shown for a language or category change even when the summary was
                // not updated.
                if ("preferences.language".equals(key)) {
                    showMessage(R.string.language_changed);
                } else if ("preferences.category".equals(key)) {
                    showMessage(R.string.category_changed);
                }
            }
        }
    }
}
