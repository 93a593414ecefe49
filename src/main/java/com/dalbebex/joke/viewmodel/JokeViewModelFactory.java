package com.dalbebex.joke.viewmodel;

import android.arch.lifecycle.s;
import android.arch.lifecycle.t;

import com.dalbebex.joke.sync.JokeSyncManager;

public class JokeViewModelFactory implements t.b_2 {

    private final JokeSyncManager repository;

    public JokeViewModelFactory(JokeSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public <T extends s> T a(Class<T> modelClass) {
        return (T) newJokeViewModel(modelClass);
    }

    public JokeViewModel newJokeViewModel(Class<?> modelClass) {
        return new JokeViewModel(repository);
    }
}
