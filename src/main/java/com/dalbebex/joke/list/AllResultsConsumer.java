/*
 * Receives the full list of joke ids emitted by a Single, casts it to a list of integers and hands
 * it to the adapter as the ids to show.
 */
package com.dalbebex.joke.list;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AllResultsConsumer implements Consumer {
    private final JokeListAdapter view;

    private AllResultsConsumer(JokeListAdapter view) {
        this.view = view;
    }

    static Consumer create(JokeListAdapter view) {
        return new AllResultsConsumer(view);
    }

    @Override
    public void accept(Object jokeIds) {
        List<Integer> ids = (List<Integer>) jokeIds;

        view.setJokeIds(ids);
    }
}
