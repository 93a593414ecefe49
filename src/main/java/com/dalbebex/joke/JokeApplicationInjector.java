/*
 * Sets a JokeApplication's settings field from the given AppPreferences provider. The component
 * passes its DoubleCheck-wrapped provider, so every injection gets the same instance.
 */
package com.dalbebex.joke;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dalbebex.joke.persistence.AppPreferences;

public final class JokeApplicationInjector implements MembersInjector<JokeApplication> {
  private final Provider<AppPreferences> repository;

  public JokeApplicationInjector(Provider<AppPreferences> repository) {  
    assert repository != null;
    this.repository = repository;
  }

  @Override
  public void injectMembers(JokeApplication instance) {  
    // A null target fails at once with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = repository.get();
  }

  public static MembersInjector<JokeApplication> create(Provider<AppPreferences> repository) {  
    return new JokeApplicationInjector(repository);
  }
}
