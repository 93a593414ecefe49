/*
 * Dagger factory for JokeViewModelFactory: each get() fetches a JokeRepository and passes it to
 * AppModule.provideViewModel. Here JokeRepository is the sync-package class, not the persistence
 * store. A null result throws NullPointerException.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.sync.JokeRepository;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JokeViewModelFactoryProvider
    implements Factory {
  private final AppModule module;

  /**
   * When backed by InteractorProvider, every get() here builds a whole new repository and all of
   * its inputs.
   */
  private final Provider<JokeRepository> interactorProvider;

  public JokeViewModelFactoryProvider(AppModule module,
      Provider<JokeRepository> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static Factory<JokeViewModelFactory> create(AppModule module,
      Provider<JokeRepository> interactorProvider) {
    return new JokeViewModelFactoryProvider(module, interactorProvider);
  }

  public JokeViewModelFactory provide() {
    return Preconditions.checkNotNull(module.provideViewModel(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
