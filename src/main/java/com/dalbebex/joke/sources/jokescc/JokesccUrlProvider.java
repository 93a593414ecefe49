/*
 * Keeps the given urls in order and returns them without paging.
 */
package com.dalbebex.joke.sources.jokescc;

import com.dalbebex.joke.sources.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference list of resources.
 */
class JokesccUrlProvider implements UrlProvider {
    private final List<String> urls;

    JokesccUrlProvider(final String[] urls) {
        this.urls = new ArrayList<>(urls.length);
        for(final String url : urls) {
            this.urls.add(url);
        }
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    @Override
    public List<String> getUrls() { return this.urls; }
}
