/*
 * Dagger factory that calls AppModule.provideAdFactory with an AppPreferences fetched on that
 * call. It keeps no instance, so each get() yields a new AdFactory.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdFactoryProvider
    implements Factory {
  private final AppModule module;

  private final Provider<AppPreferences> settingsProvider;

  public AdFactoryProvider(AppModule module,
      Provider<AppPreferences> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<AdFactory> create(AppModule module,
      Provider<AppPreferences> settingsProvider) {
    return new AdFactoryProvider(module, settingsProvider);
  }

  public AdFactory provide() {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(module.provideAdFactory(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
