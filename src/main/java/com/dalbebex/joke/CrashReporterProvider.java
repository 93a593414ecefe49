/*
 * Factory that builds a CrashReporter by passing an UncaughtErrorDao and the AppPreferences to
 * module.provideJokeCache. Each get() pulls fresh values from both providers and calls the module
 * again, so AppComponentImpl wraps it in DoubleCheck to keep one reporter.
 */
package com.dalbebex.joke;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;
import com.dalbebex.joke.sync.CrashReporter;

public final class CrashReporterProvider implements Factory<CrashReporter> {
  private final AppModule module;

  private final Provider<UncaughtErrorDao> daoProvider;

  private final Provider<AppPreferences> repositoryProvider;

  public CrashReporterProvider(AppModule module, Provider<UncaughtErrorDao> daoProvider, Provider<AppPreferences> repositoryProvider) {  
    // These asserts run only with JVM assertions enabled; without them, a null argument is stored
    // and fails at get().
    assert module != null;
    this.module = module;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CrashReporter get() {  
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(
        module.provideJokeCache(daoProvider.get(), repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashReporter> create(AppModule module, Provider<UncaughtErrorDao> daoProvider, Provider<AppPreferences> repositoryProvider) {  
    return new CrashReporterProvider(module, daoProvider, repositoryProvider);
  }
}
