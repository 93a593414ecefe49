/*
 * Dagger factory that wraps a JokeDao in the persistence JokeRepository through
 * AppModule.provideJokeStore. Each get() fetches a DAO and builds a new store, and a null store
 * throws NullPointerException.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.JokeDao;
import com.dalbebex.joke.persistence.JokeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JokeStoreProvider
    implements Factory {
  private final AppModule module;

  private final Provider<JokeDao> daoProvider;

  public JokeStoreProvider(AppModule module,
      Provider<JokeDao> daoProvider) {
    assert module != null;
    this.module = module;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static Factory<JokeRepository> create(AppModule module,
      Provider<JokeDao> daoProvider) {
    return new JokeStoreProvider(module, daoProvider);
  }

  public JokeRepository provide() {
    // No store is cached, so anything held inside a store is not shared between two get() calls.
    return Preconditions.checkNotNull(module.provideJokeStore(daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
