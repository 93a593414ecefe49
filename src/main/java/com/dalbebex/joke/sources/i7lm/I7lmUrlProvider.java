/*
 * Keeps the given urls in order and returns them without paging.
 */
package com.dalbebex.joke.sources.i7lm;

import com.dalbebex.joke.sources.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Sources referenced by their loading urls.
 */
class I7lmUrlProvider implements UrlProvider {
    private final List<String> urls;

    I7lmUrlProvider(final String[] urls) {
        this.urls = new ArrayList<>(urls.length);
        for(final String url : urls) {
            this.urls.add(url);
        }
    }

    @Override
    public List<String> getUrls() {
        // Returns the stored list itself, so a caller that changes it changes this provider.
        return urls;
    }
}
