package com.dalbebex.joke.list;

import b.a.d.d;

import java.util.List;

/**
 * Passes filtered id results to the adapter. Anything other than a List throws ClassCastException.
 */
final class FilteredResultsConsumer implements d {
    private final JokeListAdapter view;

    private FilteredResultsConsumer(JokeListAdapter view) {
        this.view = view;
    }

    static d create(JokeListAdapter view) {
        return new FilteredResultsConsumer(view);
    }

    @Override
    public void a(Object filteredIds) {
        List<Integer> ids = (List<Integer>) filteredIds;

        view.setJokeIds(ids);
    }
}
