/*
 * Fills MainActivity's fields from seven providers: injectMembers fetches from each in turn and
 * assigns the results directly. Five values go into fields MainActivity declares, and three into
 * fields it inherits from BaseActivity. It must run before MainActivity.onCreate, which reads
 * settings, adFactory and jokeDao at once.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;
import com.dalbebex.joke.sync.CrashReporter;
import com.dalbebex.joke.sync.NotificationHelper;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<ViewInjector> viewInjectorProvider;

  /**
   * Supplies a CrashReporter, which is stored in exceptionHandler.
   */
  private final Provider<CrashReporter> repositoryProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<NotificationHelper> loaderProvider;

  private final Provider<JokeViewModelFactory> viewModelProvider;

  /**
   * Supplies the UncaughtErrorDao, which is stored in the activity's jokeDao field.
   */
  private final Provider<UncaughtErrorDao> daoProvider;

  private final Provider<AdFactory> adFactoryProvider;

  public MainActivityMembersInjector(
      Provider<ViewInjector> viewInjectorProvider,
      Provider<CrashReporter> repositoryProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<NotificationHelper> loaderProvider,
      Provider<JokeViewModelFactory> viewModelProvider,
      Provider<UncaughtErrorDao> daoProvider,
      Provider<AdFactory> adFactoryProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider fails
    // at injectMembers.
    assert viewInjectorProvider != null;
    this.viewInjectorProvider = viewInjectorProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert adFactoryProvider != null;
    this.adFactoryProvider = adFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewInjector> viewInjectorProvider,
      Provider<CrashReporter> repositoryProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<NotificationHelper> loaderProvider,
      Provider<JokeViewModelFactory> viewModelProvider,
      Provider<UncaughtErrorDao> daoProvider,
      Provider<AdFactory> adFactoryProvider) {
    return new MainActivityMembersInjector(
        viewInjectorProvider,
        repositoryProvider,
        settingsProvider,
        loaderProvider,
        viewModelProvider,
        daoProvider,
        adFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is called, so no provider runs for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityInjector = viewInjectorProvider.get();
    instance.exceptionHandler = repositoryProvider.get();
    // settingsProvider is read twice. repository and settings share one instance only if that
    // provider caches, and AppPreferencesProvider builds a new one on each get().
    instance.repository = settingsProvider.get();
    instance.jokeLoader = loaderProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.settings = settingsProvider.get();
    instance.jokeDao = daoProvider.get();
    // interstitialAd is left alone; onCreate creates it.
    instance.adFactory = adFactoryProvider.get();
  }
}
