package com.dalbebex.joke.sync;

import io.reactivex.Flowable;
import io.reactivex.subjects.Subject;
import io.reactivex.Single;

import com.dalbebex.joke.list.JokePreview;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.SyncStatus;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.SourceManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Top level API for handling jokes.
 */
public class JokeRepository
{
    /**
     * True from sync start until the success or error handler runs.
     */
    private final Subject<Boolean> loadingState = io.reactivex.subjects.PublishSubject.create();
    /**
     * Set by startSync and released by both completion handlers. While it is set, further
     * startSync calls do nothing.
     */
    private final AtomicBoolean syncRunning = new AtomicBoolean(false);

    /** Tracks if a sync is stopping. */
    private final Subject<Boolean> pageLoadingState = io.reactivex.subjects.PublishSubject.create();

    /**
     * Keyed by joke id and filled by pageFor.
     */
    private final android.support.v4.util.LruCache<Integer, io.reactivex.Maybe<JokePreview>> pageCache = new android.support.v4.util.LruCache<>(200);

    private final com.dalbebex.joke.persistence.JokeRepository store;
    private final SyncStatus syncPolicy;
    private final SyncSettings appContext;
    private final NetworkMonitor networkMonitor;
    private final SourceManager sources;
    private final NotificationHelper notifications;

    public JokeRepository(final com.dalbebex.joke.persistence.JokeRepository store,
                          final SyncStatus syncPolicy,
                          final SyncSettings prefs,
                          final NetworkMonitor monitor,
                          final SourceManager sources,
                          final NotificationHelper notifications)
    {
        this.store = store;
        this.syncPolicy = syncPolicy;
        this.appContext = prefs;
        this.networkMonitor = monitor;
        this.sources = sources;
        this.notifications = notifications;
    }

    /**
     * The store is cleared before any fetching, so a sync that fails or stops early leaves only
     * the jokes fetched so far. The loop ends at the first source whose fetchJokes returns false,
     * and later sources are skipped.
     */
    private io.reactivex.Completable buildSyncTask()
    {
        return io.reactivex.Completable.fromRunnable((Runnable) () ->
        {
            // Delete jokes, and re-import.
            store.clearJokes();

            for (JokeSource source: sources.getActiveSources())
            {
                if (!source.fetchJokes(store, pageLoadingState))
                {
                    break;
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Returns a single joke.
     *
     * @param id joke id to retrieve.
     * @return joke with the given id.
     */
    public io.reactivex.Maybe<Joke> getJokes(int id)
    {
        return store.getJoke(id);
    }

    /**
     * Returns a list of joke ids with a
     * title/content matching the query.
     *
     * @param query used to find jokes.
     */
    public Single<List<Integer>> getIdsFor(final String query)
    {
        return store.searchJokes(query);
    }

    /**
     * <p>
     *  Starts a joke source sync operation, if the network is
     *  connected and no sync is running.
     * </p>
     * <p>
     *  This first clears the local joke store before retrieving
     *  jokes from the web.
     * </p>
     * <p>
     * The loading state is published while the sync runs.
     * When the sync completes (or fails), the sync time is saved.
     * </p>
     */
    public void startSync()
    {
        // The online check comes first, so offline calls never claim the flag. compareAndSet lets
        // only one concurrent caller start a sync.
        if (networkMonitor.isOnline() && syncRunning.compareAndSet(false, true))
        {
            notifications.notifyStart();
            loadingState.onNext(true);

            // Both handlers save the sync time, so a failed sync also defers the next one through
            // needsSync. The flag is cleared last, after the loading state is published.
            buildSyncTask().subscribe(() ->
            {
                notifications.notifyFinish();
                syncPolicy.saveSyncTime();
                loadingState.onNext(false);
                syncRunning.set(false);
            }, (e) ->
            {
                notifications.notifyError();
                syncPolicy.saveSyncTime();
                loadingState.onNext(false);
                syncRunning.set(false);
            });
        }
    }

    /**
     * Synchronizes the repository if the
     * configured interval has elapsed since
     * the last sync.
     *
     * @return joke ids stream.
     */
    public Flowable<List<Integer>> refreshIds()
    {
        // startSync may still do nothing when offline or already running. The ids are returned
        // either way.
        if (syncPolicy.needsSync(appContext))
        {
            startSync();
        }

        return store.getJokeIds();
    }

    /**
     * Returns a database entry for
     * a given id.
     *
     * Internally caches database requests.
     *
     * @param id joke identifier
     * @return joke item preview
     */
    public io.reactivex.Maybe<JokePreview> pageFor(final int id)
    {
        // A null from the cache means this id was not requested yet. The store result is then
        // cached by id, so repeated calls reuse it.
        io.reactivex.Maybe<JokePreview> item = pageCache.get(id);
        if (item == null)
        {
            item = store.getJokeItem(id).cache();
            pageCache.put(id, item);
        }
        return item;
    }

    /**
     * Returns the ids of existing jokes.
     *
     * @return joke ids
     */
    public Single<List<Integer>> getIds()
    {
        return store.getJokeIdsFromCache();
    }

    /**
     * Signals the running sync to stop fetching
     * from further joke sources.
     */
    public void requestStop()
    {
        // Publishes true to the state handed to each source's fetchJokes during a sync.
        pageLoadingState.onNext(true);
    }

    /**
     * Returns the subject that publishes
     * loading state updates.
     *
     * @return loading state observable
     */
    public Subject<Boolean> getLoadingState()
    {
        return loadingState;
    }
}
