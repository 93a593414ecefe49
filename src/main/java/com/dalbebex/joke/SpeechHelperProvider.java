/*
 * Adapts AppModule.provideSystemInfo to Dagger's Factory: provide() asks the module for a
 * SpeechHelper on every call and throws NullPointerException on null, while get() forwards to
 * provide().
 */
package com.dalbebex.joke;

import com.dalbebex.joke.sync.SpeechHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Nothing is cached here: each get() returns a new SpeechHelper built by the module.
 */
public final class SpeechHelperProvider
    implements Factory {
  private final AppModule module;

  public SpeechHelperProvider(AppModule module) {
    // The assert guards only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<SpeechHelper> create(AppModule module) {
    return new SpeechHelperProvider(module);
  }

  public SpeechHelper provide() {
    return Preconditions.checkNotNull(module.provideSystemInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
