/*
 * Adapts AppModule.provideStringProvider to Dagger's Factory: get() forwards to provide(), which
 * asks the module for a NetworkClient on each call and throws NullPointerException if the module
 * returns null.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.sync.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Nothing is cached here: each get() returns a new NetworkClient built by the module.
 */
public final class NetworkClientProvider
    implements Factory {
  private final AppModule module;

  public NetworkClientProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<NetworkClient> create(AppModule module) {
    return new NetworkClientProvider(module);
  }

  public NetworkClient provide() {
    return Preconditions.checkNotNull(module.provideStringProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This get() of the raw Factory returns Object; callers that need a NetworkClient call provide()
   * or cast.
   */
  @Override
  public Object get() {
    return provide();
  }
}
