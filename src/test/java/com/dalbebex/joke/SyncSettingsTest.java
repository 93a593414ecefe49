/*
 * Checks, under Robolectric, how SyncStatus.needsSync decides whether a sync is due and what
 * SyncSettings reads by default. setUp builds both objects the way AppModule wires them. Each test
 * then writes keys straight into the same preferences file and asks again, so the results depend
 * only on what is stored there. Because commit writes synchronously, each change is visible to the
 * next call.
 */
package com.dalbebex.joke;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.persistence.SyncStatus;
import com.dalbebex.joke.settings.SyncSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** When a sync is due, read from the app's preferences file as AppModule wires it. */
@RunWith(RobolectricTestRunner.class)
public class SyncSettingsTest {
    /**
     * The raw preferences file that the tests write into, so SyncSettings and SyncStatus see the
     * change on their next read.
     */
    private SharedPreferences file;
    private SyncSettings settings;
    private SyncStatus status;

    @Before
    public void setUp() {
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        AppPreferences prefs = module.provideSettings();
        settings = module.provideJokeFormatter(prefs);
        status = module.provideSyncStatus(prefs);
        file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.dalbebex.joke.PREFERENCES_FILE", Context.MODE_PRIVATE);
    }

    /**
     * Marks the first run as done and stores a last-sync time that many days before now, under a
     * key made of the SyncStatus class name followed by lastSyncTime.
     */
    private void lastSyncDaysAgo(int days) {
        file.edit().putBoolean("preferences.firstTime", false).putLong("com.dalbebex.joke.persistence.SyncStatuslastSyncTime",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
    }

    @Test
    public void theFirstRunSyncsOnceThenTheIntervalCountsFromIt() {
        // A fresh file reports a sync as due. The second call reports it as not due, so the first
        // call must already have stored a sync time.
        assertTrue(status.needsSync(settings));
        assertFalse(status.needsSync(settings));
    }

    @Test
    public void aSyncIsDueOnceTheIntervalInDaysHasPassed() {
        lastSyncDaysAgo(4);
        // Four days is not enough but six is, so the default interval lies between four and six
        // days. Raising it to 7 makes the same six-day gap too short again.
        assertFalse(status.needsSync(settings));
        lastSyncDaysAgo(6);
        assertTrue(status.needsSync(settings));
        // The settings screen stores the interval as text.
        file.edit().putString("preferences.timeToSyncInDays", "7").commit();
        assertFalse(status.needsSync(settings));
    }

    @Test
    public void aSavedSyncDefersTheNextUnlessAlwaysSyncIsOn() {
        lastSyncDaysAgo(6);
        // saveSyncTime stamps the current time over the six-day-old one, which restarts the
        // interval.
        status.saveSyncTime();
        assertFalse(status.needsSync(settings));
        // alwaysSync makes needsSync report due even right after a saved sync.
        file.edit().putBoolean("preferences.alwaysSync", true).commit();
        assertTrue(status.needsSync(settings));
    }

    @Test
    public void languageAndCategoryDefaultToEnglishAndAllAndAreStoredAsText() {
        // With no keys stored, the defaults are language index 0, category ALL, and both
        // notifications and the signature on. The strings "2" and "5" are parsed into index 2 and
        // the category whose id is 5.
        assertEquals(0, settings.getLanguage());
        assertEquals(JokeCategory.ALL, settings.getCategory());
        assertTrue(settings.isNotificationActive());
        assertTrue(settings.isSignatureUsed());
        file.edit().putString("preferences.language", "2").putString("preferences.category", "5").commit();
        assertEquals(2, settings.getLanguage());
        assertEquals(JokeCategory.FAMILY, settings.getCategory());
    }

    @Test
    public void categoriesAreFoundByTheirStoredIdAndPropertiesLabelOnly() {
        assertEquals(JokeCategory.FAMILY, JokeCategory.fromId(5));
        assertEquals(JokeCategory.TECHNOLOGY, JokeCategory.fromLabel("Technology"));
        // An unknown id such as 7, or a label with no matching category, throws instead of
        // returning a default.
        assertThrows(IllegalArgumentException.class, () -> JokeCategory.fromId(7));
        assertThrows(IllegalArgumentException.class, () -> JokeCategory.fromLabel("office"));
    }
}
