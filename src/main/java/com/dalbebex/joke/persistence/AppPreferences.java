/*
 * Wraps one private SharedPreferences file together with build settings: the API address and key
 * from an AppConfig, a debug flag, the app name and fixed advertising values. Reads fall back to
 * the given default for a missing key, and writes commit synchronously. getDate also stores its
 * default the first time a key is read, so that first default sticks.
 */
package com.dalbebex.joke.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.dalbebex.joke.TimeUtils;

import java.util.Date;

public class AppPreferences {
    private final SharedPreferences preferences;
    private final AppConfig config;
    private final boolean debugMode;
    private final String appName;

    public AppPreferences(Context context, AppConfig appConfig, boolean debugMode, String appName) {
        // The same file name is used in setupPreferenceManager; changing one without the other
        // splits settings screens from this class.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.dalbebex.joke.PREFERENCES_FILE", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        this.config = appConfig;
        this.debugMode = debugMode;
        this.appName = appName;
    }

    public int getInt(String key, int defValue) {
        // Ints are kept as strings: a stored "5" gives 5, and a missing key turns defValue into
        // text and back. Non-numeric text makes parseInt throw NumberFormatException, and a value
        // stored as a real int makes getString throw ClassCastException.
        String value = preferences.getString(key, String.valueOf(defValue));
        return Integer.parseInt(value);
    }

    public String getAppName() {
        return appName;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void setupPreferenceManager(PreferenceManager preferenceManager) {
        preferenceManager.setSharedPreferencesName("com.dalbebex.joke.PREFERENCES_FILE");
        preferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Date getDate(String key, long defaultTimestamp) {
        // -1 marks a missing key. Example: getDate(k, 1000) on a fresh file saves 1000, and a
        // later getDate(k, 2000) still returns the date for 1000; a timestamp truly stored as -1
        // counts as missing.
        long timestampMillis = preferences.getLong(key, -1);

        if (timestampMillis == -1) {
            putLong(key, defaultTimestamp);
            return TimeUtils.toDate(defaultTimestamp);
        } else {
            return TimeUtils.toDate(timestampMillis);
        }
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean isDebug() {
        return debugMode;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getApiUrl() {
        return config.getApiUrl();
    }

    public String getApiKey() {
        return config.getApiKey();
    }

    public String getAdPublisherId() {
        return "PUBLISHER_ID_PLACEHOLDER";
    }

    public String getTappxKey() {
        return "TAPPX_KEY_PLACEHOLDER";
    }

    public int getBannerRefreshSeconds() {
        return 45;
    }

}
