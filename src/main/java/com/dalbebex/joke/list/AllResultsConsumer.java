package com.dalbebex.joke.list;

import b.a.d.d;

import java.util.List;

/**
 * Passes the full id list to the adapter. Anything other than a List throws ClassCastException.
 */
final class AllResultsConsumer implements d {
    private final JokeListAdapter view;

    private AllResultsConsumer(JokeListAdapter view) {
        this.view = view;
    }

    static d create(JokeListAdapter view) {
        return new AllResultsConsumer(view);
    }

    @Override
    public void a(Object jokeIds) {
        List<Integer> ids = (List<Integer>) jokeIds;

        view.setJokeIds(ids);
    }
}
