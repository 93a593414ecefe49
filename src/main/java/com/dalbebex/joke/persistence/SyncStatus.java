/*
 * Records the time of the last sync in AppPreferences and decides from SyncSettings whether
 * another sync is needed.
 */
package com.dalbebex.joke.persistence;

import com.dalbebex.joke.TimeUtils;
import com.dalbebex.joke.settings.SyncSettings;

import java.util.Date;

public class SyncStatus {

    private static final String lastSyncKey = SyncStatus.class.getName() + "lastSyncTime";

    private final AppPreferences prefs;

    public SyncStatus(AppPreferences prefs) {
        this.prefs = prefs;
    }

    public void saveSyncTime() {
        prefs.putLong(lastSyncKey, TimeUtils.currentMillis());
    }

    public boolean needsSync(SyncSettings settings) {
        boolean needsSync = true;
        if (!settings.isAlwaysSync()) {
            // When no time is stored, the lookup falls back to the current time.
            Date lastTime = prefs.getDate(lastSyncKey, TimeUtils.currentMillis());
            // consumeFirstRun is called only when always-sync is off, and the short-circuit skips
            // isSyncDue whenever consumeFirstRun returns true.
            if (!settings.consumeFirstRun() && !settings.isSyncDue(lastTime)) {
                needsSync = false;
            }
        }
        return needsSync;
    }

}
