package com.dalbebex.joke;

import com.dalbebex.joke.sync.SpeechHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Nothing is cached here: each get() returns a new SpeechHelper built by the module.
 */
public final class SystemInfoProvider
    implements Factory {
  private final AppModule module;

  public SystemInfoProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SpeechHelper> create(AppModule module) {
    return new SystemInfoProvider(module);
  }

  public SpeechHelper provide() {
    return Preconditions.checkNotNull(module.provideSystemInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
