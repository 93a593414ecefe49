/*
 * Adapts JokeListAdapter to a LiveData Observer so JokeListFragment can register it with
 * observeJokeIds.
 */
package com.dalbebex.joke.list;

import android.arch.lifecycle.Observer;

import java.util.List;

// Hands each observed list of joke ids to the adapter
final class JokeIdsObserver implements Observer {

    private final JokeListAdapter adapter;

    private JokeIdsObserver(JokeListAdapter adapter) {
        this.adapter = adapter;
    }

    static Observer create(JokeListAdapter adapter) {
        return new JokeIdsObserver(adapter);
    }

    @Override
    public void onChanged(Object value) {
        // The raw Observer delivers an Object, which is cast unchecked to the list of ids.
        adapter.setJokeIds((List<Integer>) value);
    }
}
