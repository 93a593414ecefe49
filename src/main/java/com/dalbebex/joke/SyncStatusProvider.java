/*
 * Factory that produces the SyncStatus from the app's AppPreferences. AppComponentImpl uses it as
 * one input to the sync-package JokeRepository.
 */
package com.dalbebex.joke;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.SyncStatus;

/**
 * Builds SyncStatus through module.provideSyncStatus. Every get() calls the module again, so one
 * shared instance needs a DoubleCheck wrapper.
 */
public final class SyncStatusProvider implements Factory<SyncStatus> {
  private final AppModule module;

  private final Provider<AppPreferences> repositoryProvider;

  public SyncStatusProvider(AppModule module, Provider<AppPreferences> repositoryProvider) {  
    // These asserts apply only with JVM assertions on; without them, a null argument is kept and
    // fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncStatus get() {  
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null SyncStatus.
    return Preconditions.checkNotNull(
        module.provideSyncStatus(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncStatus> create(AppModule module, Provider<AppPreferences> repositoryProvider) {  
    return new SyncStatusProvider(module, repositoryProvider);
  }
}
