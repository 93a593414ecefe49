/*
 * Adapts AppModule.provideSettings to Dagger's Factory: get() forwards to provide(), which calls
 * the module on every call and lets checkNotNull throw NullPointerException when the module
 * returns null.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() builds a new AppPreferences through the module; nothing is cached here.
 */
public final class AppPreferencesProvider
    implements Factory {
  private final AppModule module;

  public AppPreferencesProvider(AppModule module) {
    // This check runs only with assertions enabled; otherwise a null module surfaces at the first
    // provide().
    assert module != null;
    this.module = module;
  }

  public static Factory<AppPreferences> create(AppModule module) {
    return new AppPreferencesProvider(module);
  }

  public AppPreferences provide() {
    return Preconditions.checkNotNull(module.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
