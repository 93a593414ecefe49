/*
 * Dagger factory for JokeDatabase: each get() makes AppModule build another Room database object,
 * so sharing one database needs caching outside this class. A null result throws
 * NullPointerException.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.JokeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseProvider
    implements Factory {
  private final AppModule module;

  public DatabaseProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<JokeDatabase> create(AppModule module) {
    return new DatabaseProvider(module);
  }

  public JokeDatabase provide() {
    return Preconditions.checkNotNull(module.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
