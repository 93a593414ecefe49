/*
 * Turns SearchView text changes into joke id lookups and pushes the resulting ids into the list
 * adapter. Changes pass through a relay that waits for typing to pause and drops repeats, then
 * either searches titles or reloads every id. Submitting collapses the toolbar and mutes text
 * changes until resumeTextChanges is called.
 */
package com.dalbebex.joke.list;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import io.reactivex.subjects.Subject;
import io.reactivex.Single;

import com.dalbebex.joke.sync.JokeRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final JokeListAdapter view;
    private final JokeRepository repository;
    private final Subject<String> queryRelay = io.reactivex.subjects.PublishSubject.create();
    private final Toolbar toolbar;
    private boolean ignoreChanges = false;

    SearchQueryListener(JokeRepository repository, Toolbar toolbar, JokeListAdapter view) {
        this.repository = repository;
        this.view = view;
        this.toolbar = toolbar;

        // Runs a search for the query changes pushed into the relay
        queryRelay.debounce(300L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribe(this::performSearch);
    }


    private boolean hasText(String query) {
        return !query.trim().isEmpty();
    }

    /**
     * Receives only text that survived the 300 ms debounce and differs from the last value: typing
     * c, ca, cat quickly searches only cat, and cat again after a pause runs nothing.
     */
    private void performSearch(String query) {
        if (hasText(query)) {
            view.setQuery(query);
            Single<List<Integer>> result = repository.getIdsFor(query);
            result.subscribe(FilteredResultsConsumer.create(view));
        } else {
            // Blank or whitespace-only text clears the adapter's query and restores the full id
            // list.
            view.setQuery((String) null);
            Single<List<Integer>> result = repository.getIds();
            result.subscribe(AllResultsConsumer.create(view));
        }
    }

    void resumeTextChanges() {
        ignoreChanges = false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Set before collapsing, so any text change reported while the search view closes is not
        // pushed into the relay.
        ignoreChanges = true;
        toolbar.collapseActionView();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (!ignoreChanges) {
            queryRelay.onNext(query);
            return true;
        }
        // Returning false leaves a muted change to the SearchView's own handling.
        return false;
    }
}
