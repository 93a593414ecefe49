/*
 * Adapts AppModule.provideJokeLoader to Dagger's Factory. provide() first resolves SyncSettings
 * from formatterProvider, then passes it to the module to get a NotificationHelper, and get()
 * forwards to provide(). Nothing is cached, so each call repeats both steps.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sync.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() resolves SyncSettings and builds a new NotificationHelper with it.
 */
public final class NotificationHelperProvider implements Factory {
  private final AppModule module;

  /**
   * Resolved again on every provide(); whether that yields one shared SyncSettings depends on the
   * provider passed in.
   */
  private final Provider<SyncSettings> formatterProvider;

  public NotificationHelperProvider(AppModule module,
      Provider<SyncSettings> formatterProvider) {
    assert module != null;
    this.module = module;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static Factory<NotificationHelper> create(AppModule module,
      Provider<SyncSettings> formatterProvider) {
    return new NotificationHelperProvider(module, formatterProvider);
  }

  /**
   * formatterProvider supplies SyncSettings. A null result from the module throws
   * NullPointerException.
   */
  public NotificationHelper provide() {
    return Preconditions.checkNotNull(module.provideJokeLoader(formatterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
