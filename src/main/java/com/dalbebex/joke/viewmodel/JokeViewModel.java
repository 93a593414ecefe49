/*
 * Exposes joke ids, a loading flag and a last-updated time to lifecycle-aware observers, and
 * forwards sync requests to the sync JokeRepository. The id list comes from
 * repository.refreshIds() turned into LiveData. The positional helpers read the current value of
 * that LiveData, so they see only what the stream has emitted so far. The loading-state
 * subscription is held in disposables and ended in onCleared.
 */
package com.dalbebex.joke.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveDataReactiveStreams;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import io.reactivex.Maybe;

import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.sync.JokeRepository;

import java.util.Date;
import java.util.List;

public class JokeViewModel extends ViewModel {

    private final JokeRepository repository;
    /**
     * Built with LiveDataReactiveStreams, which subscribes to the publisher only while the
     * LiveData has active observers.
     */
    private final LiveData<List<Integer>> jokeIds;
    private final MutableLiveData<Date> lastUpdated;
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public JokeViewModel(JokeRepository repository) {
        this.repository = repository;
        this.lastUpdated = new MutableLiveData<>();
        // Set once at construction; nothing in this class updates it later.
        lastUpdated.setValue(new Date());
        disposables.add(repository.getLoadingState().subscribe(isLoading -> {
            // postValue is used because the repository's stream may emit off the main thread,
            // where setValue would throw.
            loadingState.postValue(isLoading);
        }));
        jokeIds = LiveDataReactiveStreams.fromPublisher(repository.refreshIds());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public void observeJokeIds(LifecycleOwner owner, Observer<List<Integer>> observer) {
        jokeIds.observe(owner, observer);
    }

    public void stopSync() {
        repository.requestStop();
    }

    public void refresh() {
        repository.startSync();
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        // Removes this owner's earlier observers first, so a repeated call with the same owner
        // leaves only the new observer attached.
        loadingState.removeObservers(owner);
        loadingState.observe(owner, observer);
    }

    public void observeLastUpdated(LifecycleOwner owner, Observer<Date> observer) {
        lastUpdated.observe(owner, observer);
    }

    public int getJokeCount() {
        List<Integer> ids = jokeIds.getValue();
        // Zero until refreshIds has emitted a list.
        return ids == null ? 0 : ids.size();
    }

    public Maybe<Joke> getJokeAt(int index) {
        List<Integer> ids = jokeIds.getValue();
        Maybe<Joke> result;
        // Out-of-range indexes and a list not yet loaded both give an empty Maybe instead of
        // throwing; with 3 ids, index 3 is empty.
        if (ids == null || index < 0 || index >= ids.size()) {
            result = Maybe.empty();
        } else {
            result = loadJoke(ids.get(index));
        }
        return result;
    }

    public Maybe<Joke> loadJoke(int id) {
        return repository.getJokes(id);
    }

    public int indexOfJoke(int id) {
        int position = 0;
        List<Integer> ids = jokeIds.getValue();
        if (ids != null) {
            // The int is boxed for List.indexOf(Object), so ids are compared by value; an unknown
            // id or a missing list falls back to position 0.
            int newPos = ids.indexOf(id);
            if (newPos != -1) {
                position = newPos;
            }
        }
        return position;
    }

}
