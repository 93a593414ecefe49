/*
 * Lets ViewModelProvider build a JokeViewModel around one shared sync JokeRepository.
 */
package com.dalbebex.joke.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.dalbebex.joke.sync.JokeRepository;

public class JokeViewModelFactory implements ViewModelProvider.Factory {

    private final JokeRepository repository;

    public JokeViewModelFactory(JokeRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked; the result is always a new JokeViewModel, cast to T
        // unchecked.
        return (T) newJokeViewModel(modelClass);
    }

    public JokeViewModel newJokeViewModel(Class<?> modelClass) {
        return new JokeViewModel(repository);
    }
}
