/*
 * Factory that builds an UncaughtErrorDao by passing the JokeDatabase to module.provideDao. The
 * component uses it without DoubleCheck, so every get() makes a fresh module call, while the
 * database comes from a cached provider and stays the same.
 */
package com.dalbebex.joke;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.dalbebex.joke.persistence.JokeDatabase;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;

public final class UncaughtErrorDaoProvider implements Factory<UncaughtErrorDao> {
  private final AppModule module;

  private final Provider<JokeDatabase> databaseProvider;

  public UncaughtErrorDaoProvider(AppModule module, Provider<JokeDatabase> databaseProvider) {  
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UncaughtErrorDao get() {  
    // A null DAO from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideDao(databaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UncaughtErrorDao> create(AppModule module, Provider<JokeDatabase> databaseProvider) {  
    return new UncaughtErrorDaoProvider(module, databaseProvider);
  }
}
