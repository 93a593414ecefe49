/*
 * Adapts AppModule.provideHandlers to Dagger's Factory, taking two dependencies through providers.
 * provide() resolves the NetworkClient and then the SyncSettings, hands both to the module and
 * rejects a null SourceManager with NullPointerException; get() forwards to provide(). create() is
 * the static entry that builds the factory from the module and both providers.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.SourceManager;
import com.dalbebex.joke.sync.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a new SourceManager holding a new set of sources.
 */
public final class SourceManagerProvider
    implements Factory {
  private final AppModule module;

  private final Provider<NetworkClient> resourcesProvider;

  /**
   * Supplies the SyncSettings, the module call's second argument; it is resolved on each provide()
   * after resourcesProvider.
   */
  private final Provider<SyncSettings> formatterProvider;

  public SourceManagerProvider(AppModule module,
      Provider<NetworkClient> resourcesProvider,
      Provider<SyncSettings> formatterProvider) {
    // These asserts guard only when assertions are enabled; otherwise null providers fail at the
    // first provide().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static Factory<SourceManager> create(AppModule module,
      Provider<NetworkClient> resourcesProvider,
      Provider<SyncSettings> formatterProvider) {
    return new SourceManagerProvider(module, resourcesProvider, formatterProvider);
  }

  /**
   * resourcesProvider yields the NetworkClient, which goes first to match
   * provideHandlers(networkClient, syncSettings).
   */
  public SourceManager provide() {
    return Preconditions.checkNotNull(module.provideHandlers(resourcesProvider.get(), formatterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
