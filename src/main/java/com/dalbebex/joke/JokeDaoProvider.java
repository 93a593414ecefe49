/*
 * Dagger factory for JokeDao: each get() fetches a JokeDatabase and returns the DAO that
 * AppModule.provideJokeDao takes from it. A null DAO throws NullPointerException.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.JokeDao;
import com.dalbebex.joke.persistence.JokeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JokeDaoProvider
    implements Factory {
  private final AppModule module;

  private final Provider<JokeDatabase> databaseProvider;

  public JokeDaoProvider(AppModule module,
      Provider<JokeDatabase> databaseProvider) {
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static Factory<JokeDao> create(AppModule module,
      Provider<JokeDatabase> databaseProvider) {
    return new JokeDaoProvider(module, databaseProvider);
  }

  public JokeDao provide() {
    // When databaseProvider is a DatabaseProvider, each call builds a new database, so DAOs from
    // separate calls do not share one.
    return Preconditions.checkNotNull(module.provideJokeDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
