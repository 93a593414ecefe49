/*
 * Dagger factory for the sync-layer JokeRepository: on each get() it pulls one value from each of
 * six providers and passes them to AppModule.provideJokeInteractor. Two types named JokeRepository
 * are involved: the imported persistence store is an input, and the fully qualified sync class is
 * the output. It keeps no result, so every get() builds a new repository from newly pulled inputs.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.persistence.SyncStatus;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.SourceManager;
import com.dalbebex.joke.sync.NetworkMonitor;
import com.dalbebex.joke.sync.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorProvider
    implements Factory {
  private final AppModule module;

  /**
   * Supplies the persistence-layer store, not the sync repository this factory returns.
   */
  private final Provider<JokeRepository> storeProvider;

  /**
   * Supplies the SyncStatus, whatever the field name suggests.
   */
  private final Provider<SyncStatus> localStoreProvider;

  /**
   * Supplies the SyncSettings.
   */
  private final Provider<SyncSettings> formatterProvider;

  private final Provider<NetworkMonitor> connectivityProvider;

  /**
   * Supplies the SourceManager that holds every joke source.
   */
  private final Provider<SourceManager> handlersProvider;

  /**
   * Supplies the NotificationHelper.
   */
  private final Provider<NotificationHelper> loaderProvider;

  public InteractorProvider(AppModule module,
      Provider<JokeRepository> storeProvider,
      Provider<SyncStatus> localStoreProvider,
      Provider<SyncSettings> formatterProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<SourceManager> handlersProvider,
      Provider<NotificationHelper> loaderProvider) {
    // Java asserts are checked only when assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException at the first provide().
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert handlersProvider != null;
    this.handlersProvider = handlersProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  /**
   * The raw Factory is returned as Factory<sync.JokeRepository> through an unchecked conversion,
   * so get() itself is typed Object.
   */
  public static Factory<com.dalbebex.joke.sync.JokeRepository> create(AppModule module,
      Provider<JokeRepository> storeProvider,
      Provider<SyncStatus> localStoreProvider,
      Provider<SyncSettings> formatterProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<SourceManager> handlersProvider,
      Provider<NotificationHelper> loaderProvider) {
    return new InteractorProvider(
        module,
        storeProvider,
        localStoreProvider,
        formatterProvider,
        connectivityProvider,
        handlersProvider,
        loaderProvider);
  }

  public com.dalbebex.joke.sync.JokeRepository provide() {
    // The six inputs are fetched left to right before the module is called, so an exception from
    // any provider stops construction before provideJokeInteractor runs.
    return Preconditions.checkNotNull(module.provideJokeInteractor(storeProvider.get(), localStoreProvider.get(), formatterProvider.get(), connectivityProvider.get(), handlersProvider.get(), loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
