/*
 * Factory that produces SyncSettings by handing the current AppPreferences to
 * module.provideJokeFormatter.
 */
package com.dalbebex.joke;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.settings.SyncSettings;

public final class SyncSettingsProvider implements Factory<SyncSettings> {
  private final AppModule module;

  private final Provider<AppPreferences> repositoryProvider;

  public SyncSettingsProvider(AppModule module, Provider<AppPreferences> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncSettings get() {  
    // Each get() fetches the preferences and calls the module again, and a null result becomes a
    // NullPointerException with this message. The component wraps this factory in DoubleCheck, so
    // the module is called only once there.
    return Preconditions.checkNotNull(
        module.provideJokeFormatter(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncSettings> create(AppModule module, Provider<AppPreferences> repositoryProvider) {  
    return new SyncSettingsProvider(module, repositoryProvider);
  }
}
