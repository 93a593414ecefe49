/*
 * Dagger factory for NetworkMonitor: each get() calls AppModule.provideConnectivity, so every call
 * yields a new monitor, and a null result throws NullPointerException.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.sync.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityProvider
    implements Factory {
  private final AppModule module;

  public ConnectivityProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<NetworkMonitor> create(AppModule module) {
    return new ConnectivityProvider(module);
  }

  public NetworkMonitor provide() {
    return Preconditions.checkNotNull(module.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
