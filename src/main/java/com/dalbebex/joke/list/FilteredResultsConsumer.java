/*
 * Receives the ids that matched a search query, casts them to a list of integers and gives them to
 * the adapter, acting exactly like AllResultsConsumer; SearchQueryListener uses it only for
 * non-blank queries.
 */
package com.dalbebex.joke.list;

import io.reactivex.functions.Consumer;

import java.util.List;

final class FilteredResultsConsumer implements Consumer {
    private final JokeListAdapter view;

    private FilteredResultsConsumer(JokeListAdapter view) {
        this.view = view;
    }

    static Consumer create(JokeListAdapter view) {
        return new FilteredResultsConsumer(view);
    }

    @Override
    public void accept(Object filteredIds) {
        List<Integer> ids = (List<Integer>) filteredIds;

        view.setJokeIds(ids);
    }
}
