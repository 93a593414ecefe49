/*
 * Wires the app's object graph. The Builder takes one AppModule, build() passes it to the private
 * constructor, and initialize() turns each module factory into a Provider. Most are wrapped in
 * DoubleCheck, so one instance is made lazily on the first get() and then reused. Later providers
 * take earlier ones as arguments, so the assignments form a chain rooted at the preferences and
 * the database. Each inject overload hands its target to the matching MembersInjector, which reads
 * these shared providers to fill the target's fields.
 */
package com.dalbebex.joke;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.dalbebex.joke.about.AboutFragment;
import com.dalbebex.joke.detail.JokeFragment;
import com.dalbebex.joke.detail.JokeFragmentMembersInjector;
import com.dalbebex.joke.detail.JokePagerFragment;
import com.dalbebex.joke.detail.JokePagerFragmentMembersInjector;
import com.dalbebex.joke.list.JokeListFragment;
import com.dalbebex.joke.list.JokeListFragment_MembersInjector;
import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.JokeDao;
import com.dalbebex.joke.persistence.JokeDatabase;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.persistence.SyncStatus;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;
import com.dalbebex.joke.settings.SettingsFragment;
import com.dalbebex.joke.settings.SettingsFragmentInjector;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.SourceManager;
import com.dalbebex.joke.sync.CrashReporter;
import com.dalbebex.joke.sync.NetworkClient;
import com.dalbebex.joke.sync.NetworkMonitor;
import com.dalbebex.joke.sync.NotificationHelper;
import com.dalbebex.joke.sync.SpeechHelper;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

public final class AppComponentImpl implements AppComponent {
    /**
     * Every provider and injector field is assigned once in initialize() and then only read, by
     * later assignments and by the inject methods.
     */
    private Provider<AppPreferences> repositoryProvider;

    private MembersInjector<JokeApplication> applicationInjector;

    private Provider<JokeDatabase> databaseProvider;

    private Provider<JokeDao> databaseBuilder;

    private Provider<JokeRepository> cacheProvider;

    private Provider<SyncStatus> storeProvider;

    private Provider<SyncSettings> preferencesProvider;

    private Provider<NetworkMonitor> apiProvider;

    private Provider<NetworkClient> networkProvider;

    private Provider<SourceManager> remoteSourceProvider;

    private Provider<NotificationHelper> mapperProvider;

    private Provider<com.dalbebex.joke.sync.JokeRepository> jokeSourceProvider;

    private Provider<JokeViewModelFactory> viewModelFactoryProvider;

    private Provider<SpeechHelper> dispatcherProvider;

    private Provider<AdFactory> analyticsProvider;

    private Provider<ViewInjector> executorsProvider;

    private MembersInjector<JokeListFragment> jokeListInjector;

    private MembersInjector<JokeFragment> jokeFragmentInjector;

    private Provider<UncaughtErrorDao> daoProvider;

    private Provider<CrashReporter> exceptionHandlerProvider;

    private MembersInjector<MainActivity> mainActivityInjector;

    private MembersInjector<JokePagerFragment> jokePagerInjector;

    private MembersInjector<SettingsFragment> trackerProvider;

    /**
     * Reached only through Builder.build(), which has already refused a missing module. The assert
     * runs only when JVM assertions are enabled.
     */
    private AppComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each field is read as an argument by later lines, and a provider used
     * before its assignment would be captured as null. For example, jokeSourceProvider needs
     * cacheProvider, storeProvider, preferencesProvider, apiProvider, remoteSourceProvider and
     * mapperProvider all set first.
     */
    @SuppressWarnings("unchecked")
      private void initialize(final Builder builder) {
        // AppPreferences feeds sync status, sync settings, the ad factory, the crash reporter and
        // several injectors, and DoubleCheck makes them all share one instance.
        this.repositoryProvider =
            DoubleCheck.provider(AppPreferencesProvider.create(builder.module));

        this.applicationInjector =
            JokeApplicationInjector.create(repositoryProvider);

        // One cached database backs both DAO providers below.
        this.databaseProvider =
            DoubleCheck.provider(DatabaseProvider.create(builder.module));

        // Not wrapped in DoubleCheck, so every get() asks the module for a JokeDao again, always
        // built on the same cached database.
        this.databaseBuilder =
            JokeDaoProvider.create(builder.module, databaseProvider);

        // This persistence JokeRepository is created once, from the single JokeDao obtained on its
        // first get().
        this.cacheProvider =
            DoubleCheck.provider(JokeStoreProvider.create(builder.module, databaseBuilder));

        this.storeProvider =
            DoubleCheck.provider(SyncStatusProvider.create(builder.module, repositoryProvider));

        this.preferencesProvider =
            DoubleCheck.provider(SyncSettingsProvider.create(builder.module, repositoryProvider));

        this.apiProvider =
            DoubleCheck.provider(ConnectivityProvider.create(builder.module));

        this.networkProvider =
            DoubleCheck.provider(NetworkClientProvider.create(builder.module));

        // The SourceManager depends on the cached network client and the cached sync settings, so
        // both must be assigned above.
        this.remoteSourceProvider =
            DoubleCheck.provider(SourceManagerProvider.create(builder.module, networkProvider, preferencesProvider));

        this.mapperProvider =
            DoubleCheck.provider(NotificationHelperProvider.create(builder.module, preferencesProvider));

        // This sync-package JokeRepository is a different type from the persistence one in
        // cacheProvider. It combines the six providers above and is shared by the view-model
        // factory and the list, main and pager injectors.
        this.jokeSourceProvider =
            DoubleCheck.provider(InteractorProvider.create(builder.module,
                    cacheProvider,
                    storeProvider,
                    preferencesProvider,
                    apiProvider,
                    remoteSourceProvider,
                    mapperProvider));

        this.viewModelFactoryProvider =
            DoubleCheck.provider(JokeViewModelFactoryProvider.create(builder.module, jokeSourceProvider));

        this.dispatcherProvider =
            DoubleCheck.provider(SpeechHelperProvider.create(builder.module));

        this.analyticsProvider =
            DoubleCheck.provider(AdFactoryProvider.create(builder.module, repositoryProvider));

        this.executorsProvider =
            DoubleCheck.provider(ViewInjectorProvider.create(builder.module));

        // The list fragment's inputs are all DoubleCheck-wrapped, so a recreated fragment receives
        // the same instances as before.
        this.jokeListInjector =
            JokeListFragment_MembersInjector.create(jokeSourceProvider,
                    viewModelFactoryProvider,
                    dispatcherProvider,
                    analyticsProvider,
                    executorsProvider);

        this.jokeFragmentInjector =
            JokeFragmentMembersInjector.create(executorsProvider,
                    cacheProvider,
                    viewModelFactoryProvider,
                    analyticsProvider);

        // Like databaseBuilder, this provider is not cached, so each get() asks the module for a
        // new UncaughtErrorDao over the shared database.
        this.daoProvider =
            UncaughtErrorDaoProvider.create(builder.module, databaseProvider);

        // The cached CrashReporter takes one DAO from daoProvider when it is first created, plus
        // the shared preferences.
        this.exceptionHandlerProvider =
            DoubleCheck.provider(CrashReporterProvider.create(builder.module, daoProvider, repositoryProvider));

        // MainActivity's injector draws on seven providers, including the uncached daoProvider.
        this.mainActivityInjector =
            MainActivityMembersInjector.create(executorsProvider,
                    exceptionHandlerProvider,
                    repositoryProvider,
                    mapperProvider,
                    viewModelFactoryProvider,
                    daoProvider,
                    analyticsProvider);

        this.jokePagerInjector =
            JokePagerFragmentMembersInjector.create(executorsProvider,
                    viewModelFactoryProvider,
                    dispatcherProvider,
                    preferencesProvider);

        // Settings screen injection depends only on the shared AppPreferences.
        this.trackerProvider =
            SettingsFragmentInjector.create(repositoryProvider);
    }

    @Override
    public void inject(JokeApplication jokeApplication) {
        applicationInjector.injectMembers(jokeApplication);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
        // AboutFragment has nothing to inject, so a no-op injector is used and the call leaves the
        // fragment unchanged.
        MembersInjectors.<AboutFragment>noOp().injectMembers(aboutFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        trackerProvider.injectMembers(settingsFragment);
    }

    @Override
    public void inject(JokeFragment jokeFragment) {
        jokeFragmentInjector.injectMembers(jokeFragment);
    }

    @Override
    public void inject(JokePagerFragment jokePagerFragment) {
        jokePagerInjector.injectMembers(jokePagerFragment);
    }

    @Override
    public void inject(JokeListFragment jokeListFragment) {
        jokeListInjector.injectMembers(jokeListFragment);
    }

    /**
     * Collects the single required AppModule before the graph can be built.
     */
    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public AppComponent build() {
            // Without a module, no provider in initialize would have anything to call, so building
            // stops with an IllegalStateException that names AppModule.
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName()
                        + " must be set");
            }
            return new AppComponentImpl(this);
        }

        public Builder setModule(AppModule module) {
            // A null module is refused here with a NullPointerException rather than at build().
            // Returning this allows chaining, e.g. builder().setModule(m).build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
