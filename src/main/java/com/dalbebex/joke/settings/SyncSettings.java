package com.dalbebex.joke.settings;

import com.dalbebex.joke.TimeUtils;
import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.JokeCategory;

import java.util.Calendar;
import java.util.Date;

/**
 * Provides access to {@code SharedPreferences}.
 */
public class SyncSettings {
    private final AppPreferences prefs;

    public SyncSettings(final AppPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Adds syncDays() calendar days in the default time zone. A last sync on day 10 with 5 days
     * gives day 15.
     */
    private Date shiftSyncDate(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, syncDays());
        return cal.getTime();
    }

    private int syncDays() {
        // Falls back to 5 days while nothing is stored.
        return prefs.getInt("preferences.timeToSyncInDays", 5);
    }

    /**
     * Returns true exactly once. The first call stores false, so every later call returns false.
     */
    public boolean consumeFirstRun() {
        final boolean firstRun = prefs.getBoolean("preferences.firstTime", true);
        if (firstRun) {
            prefs.putBoolean("preferences.firstTime", false);
        }
        return firstRun;
    }

    /**
     * Tells whether synchronization with an external source was done recently or past a {@code threshold} date.
     * @param lastSync last synchronization date.
     * @return {@code true} if synchronization with an external source should be done. Otherwise, {@code false}.
     */
    public boolean isSyncDue(final Date lastSync) {
        // lastSync must not be null. A sync is due only once the threshold lies strictly before
        // now.
        final Date threshold = shiftSyncDate(lastSync);
        return threshold.before(TimeUtils.now());
    }

    public boolean isNotificationActive() { return prefs.getBoolean("preferences.activeNotification", true); }

    public int getLanguage() { return  prefs.getInt("preferences.language", 0); }

    public JokeCategory getCategory() {
        // Falls back to ALL while no category is stored.
        return JokeCategory.fromId(prefs.getInt("preferences.category", JokeCategory.ALL.getId()));
    }

    public boolean isAlwaysSync() {
        return prefs.getBoolean("preferences.alwaysSync", false);
    }

    public void enableSignature() { prefs.putBoolean("preferences.useSignature", true); }

    /**
     * Defaults to true, so enableSignature() only matters after false has been stored.
     */
    public boolean isSignatureUsed() { return prefs.getBoolean("preferences.useSignature", true); }
}
