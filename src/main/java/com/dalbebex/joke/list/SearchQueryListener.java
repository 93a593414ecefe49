package com.dalbebex.joke.list;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import b.a.i.b_2;
import b.a.q;

import com.dalbebex.joke.sync.JokeRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

class SearchQueryListener implements SearchView.c {
    private final JokeListAdapter view;
    private final JokeRepository repository;
    private final b_2<String> queryRelay = b.a.i.a_2.d();
    private final Toolbar toolbar;
    private boolean ignoreChanges = false;

    SearchQueryListener(JokeRepository repository, Toolbar toolbar, JokeListAdapter view) {
        this.repository = repository;
        this.view = view;
        this.toolbar = toolbar;

        // Runs a search for the query changes pushed into the relay
        queryRelay.a(300L, TimeUnit.MILLISECONDS)
                .b()
                .a(this::performSearch);
    }


    private boolean isBlank(String query) {
        return !query.trim().isEmpty();
    }

    /**
     * Text with anything other than whitespace sets the query and filters ids by title. An empty
     * or whitespace-only query clears the query and loads every id.
     */
    private void performSearch(String query) {
        if (isBlank(query)) {
            view.setQuery(query);
            q<List<Integer>> result = repository.getIdsFor(query);
            result.a(FilteredResultsConsumer.create(view));
        } else {
            view.setQuery((String) null);
            q<List<Integer>> result = repository.getIds();
            result.a(AllResultsConsumer.create(view));
        }
    }

    /**
     * Undoes a(): b() forwards text changes to the relay again.
     */
    void resumeTextChanges() {
        ignoreChanges = false;
    }

    @Override
    public boolean a(String query) {
        // From here on b() drops text changes until resumeTextChanges is called.
        ignoreChanges = true;
        toolbar.h();
        return true;
    }

    @Override
    public boolean b(String query) {
        // Returns false while changes are ignored, and true once the text has been pushed into the
        // relay.
        if (!ignoreChanges) {
            queryRelay.a_(query);
            return true;
        }
        return false;
    }
}
