package com.dalbebex.joke.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.h;
import android.arch.lifecycle.l;
import android.arch.lifecycle.n;
import android.arch.lifecycle.o;
import android.arch.lifecycle.s;

import b.a.j;

import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.sync.JokeSyncManager;

import java.util.Date;
import java.util.List;

public class JokeViewModel extends s {

    private final JokeSyncManager repository;
    private final LiveData<List<Integer>> jokeIds;
    private final n<Date> lastUpdated;
    private final n<Boolean> loadingState = new n<>();
    private final b.a.b.b_2 disposables = new b.a.b.b_2();

    public JokeViewModel(JokeSyncManager repository) {
        this.repository = repository;
        this.lastUpdated = new n<>();
        lastUpdated.b(new Date());
        disposables.a(repository.getLoadingState().a(isLoading -> {
            loadingState.a(isLoading);
        }));
        jokeIds = l.a(repository.refreshIds());
    }

    @Override
    protected void a() {
        super.a();
        disposables.a();
    }

    public void observeJokeIds(h owner, o<List<Integer>> observer) {
        jokeIds.a(owner, observer);
    }

    public void syncJokes() {
        repository.requestStop();
    }

    public void refresh() {
        repository.startSync();
    }

    public void observeLoading(h owner, o<Boolean> observer) {
        loadingState.a(owner, observer);
    }

    public void observeLastUpdated(h owner, o<Date> observer) {
        lastUpdated.a(owner, observer);
    }

    public int getJokeCount() {
        List<Integer> ids = jokeIds.a();
        return ids == null ? 0 : ids.size();
    }

    public j<Joke> getJokeAt(int index) {
        List<Integer> ids = jokeIds.a();
        j<Joke> result;
        if (ids == null || index < 0 || index >= ids.size()) {
            result = j.a();
        } else {
            result = loadJoke(ids.get(index));
        }
        return result;
    }

    public j<Joke> loadJoke(int id) {
        return repository.getJokes(id);
    }

    public int indexOfJoke(int id) {
        int position = 0;
        List<Integer> ids = jokeIds.a();
        if (ids != null) {
            int newPos = ids.indexOf(id);
            if (newPos != -1) {
                position = newPos;
            }
        }
        return position;
    }

}
