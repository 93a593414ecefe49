/*
 * Wires the app's objects by hand: each method builds one dependency from the Application and from
 * the dependencies passed in, and factories such as AdFactoryProvider call these methods. Every
 * method except the two DAO getters constructs a new object on each call, so any sharing is up to
 * the caller. Data flows from Room (JokeDatabase, JokeDao, the persistence JokeRepository) and
 * from preferences (AppPreferences, SyncStatus, SyncSettings) into sync.JokeRepository, which
 * JokeViewModelFactory wraps for the UI.
 */
package com.dalbebex.joke;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.dalbebex.joke.persistence.AppConfig;
import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.JokeDao;
import com.dalbebex.joke.persistence.JokeDatabase;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.persistence.SyncStatus;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.SourceManager;
import com.dalbebex.joke.sources.arabic.ArabicSource;
import com.dalbebex.joke.sources.i7lm.I7lmSource;
import com.dalbebex.joke.sources.jokescc.JokesccSource;
import com.dalbebex.joke.laughfactory.LaughFactorySource;
import com.dalbebex.joke.nokat.NoKatSource;
import com.dalbebex.joke.readersdigest.ReadersDigestSource;
import com.dalbebex.joke.uneblague.UneBlagueSource;
import com.dalbebex.joke.sync.CrashReporter;
import com.dalbebex.joke.sync.NetworkClient;
import com.dalbebex.joke.sync.NetworkMonitor;
import com.dalbebex.joke.sync.NotificationHelper;
import com.dalbebex.joke.sync.SpeechHelper;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import java.util.Arrays;

class AppModule {

    private final Application application;

    AppModule(Application application) {
        this.application = application;
    }

    /**
     * Private and used only by provideSettings, so the ad-id config reaches the rest of the app
     * only through AppPreferences.
     */
    private AppConfig provideAdIds() {
        return new DefaultAdIds();
    }

    ViewInjector provideViewInjector() {
        return new ViewInjector();
    }

    /**
     * All sources share the one SyncSettings and NetworkClient passed in, and SourceManager
     * receives them in this array order. Arrays.asList gives a fixed-size list, so adding or
     * removing sources later throws UnsupportedOperationException.
     */
    SourceManager provideHandlers(
            NetworkClient networkClient,
            SyncSettings syncSettings) {

        return new SourceManager(syncSettings, Arrays.asList(new JokeSource[]{
                new LaughFactorySource(syncSettings, networkClient),
                new ReadersDigestSource(syncSettings, networkClient),
                new JokesccSource(syncSettings, networkClient),
                new UneBlagueSource(syncSettings, networkClient),
                new NoKatSource(syncSettings, networkClient),
                new I7lmSource(syncSettings, networkClient),
                new ArabicSource(syncSettings, networkClient)
        }));
    }

    /**
     * Two different JokeRepository types meet here: the parameter is the persistence store over
     * JokeDao, and the result is the sync.JokeRepository built from it together with the sync
     * status, settings, connectivity, sources and notifications. The argument order must match
     * that constructor.
     */
    com.dalbebex.joke.sync.JokeRepository provideJokeInteractor(
            JokeRepository jokeStore,
            SyncStatus syncStatus,
            SyncSettings syncSettings,
            NetworkMonitor networkMonitor,
            SourceManager sourceManager,
            NotificationHelper jokeLoader) {

        return new com.dalbebex.joke.sync.JokeRepository(
                jokeStore,
                syncStatus,
                syncSettings,
                networkMonitor,
                sourceManager,
                jokeLoader
        );

    }

    /**
     * Returns a NotificationHelper despite the method name, built from the SyncSettings and the
     * Application.
     */
    NotificationHelper provideJokeLoader(SyncSettings formatter) {
        return new NotificationHelper(formatter, application);
    }

    /**
     * Returns a CrashReporter built from the error DAO and the preferences.
     */
    CrashReporter provideJokeCache(UncaughtErrorDao errorDao,
                                   AppPreferences settings) {
        return new CrashReporter(errorDao, settings);
    }

    /**
     * The DAO belongs to whichever JokeDatabase instance is passed in, so this DAO and the one
     * from provideDao share a database only if both receive the same instance.
     */
    JokeDao provideJokeDao(JokeDatabase jokeDatabase) {
        return jokeDatabase.jokeDao();
    }

    JokeRepository provideJokeStore(JokeDao jokeDao) {
        return new JokeRepository(jokeDao);
    }

    SyncStatus provideSyncStatus(AppPreferences settings) {
        return new SyncStatus(settings);
    }

    JokeViewModelFactory provideViewModel(
            com.dalbebex.joke.sync.JokeRepository jokeRepository) {

        return new JokeViewModelFactory(jokeRepository);

    }

    SyncSettings provideJokeFormatter(AppPreferences settings) {
        return new SyncSettings(settings);
    }

    /**
     * Each call builds a separate Room database object for the file "jokes_database", so code that
     * needs one shared database must keep the first instance.
     */
    JokeDatabase provideDatabase() {
        return Room.databaseBuilder(application, JokeDatabase.class, "jokes_database").build();
    }

    UncaughtErrorDao provideDao(JokeDatabase database) {
        return database.errorDao();
    }

    AdFactory provideAdFactory(AppPreferences settings) {
        return new AdFactory(settings);
    }

    AppPreferences provideSettings() {
        // Each call creates a new AppPreferences from the DefaultAdIds config, false and a fixed
        // version string; what these arguments mean is set by the AppPreferences constructor.
        return new AppPreferences(application, provideAdIds(), false, "1.0.SNAPSHOT");
    }

    NetworkMonitor provideConnectivity() {
        return new NetworkMonitor(application);
    }

    NetworkClient provideStringProvider() {
        // NetworkClient receives the Application's Resources rather than the Application itself.
        return new NetworkClient(application.getResources());
    }

    SpeechHelper provideSystemInfo() {
        return new SpeechHelper(application);
    }

}
