/*
 * Stores the base urls and, on every getUrls call, expands each into ten page urls.
 */
package com.dalbebex.joke.sources.arabic;

import com.dalbebex.joke.sources.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Sources referenced by their loading urls, each expanded to its paginated urls.
 */
class ArabicUrlProvider implements UrlProvider {
    private final List<String> urls;

    ArabicUrlProvider(final String[] urls) {
        this.urls = new ArrayList<>(urls.length);
        for(final String url : urls) {
            this.urls.add(url);
        }
    }

    /**
     * Example: base u yields u, then u/?start=1 through u/?start=9, which is ten urls.
     */
    private List<String> pageUrls(final String url) {
        final List<String> result = new ArrayList<>();
        result.add(url);
        for(int count = 1; count < 10; ++count) {
            result.add(url + "/?start=" + count);
        }
        return result;
    }

    @Override
    public List<String> getUrls() {
        // A new list is built on each call, so callers can change it without touching the stored
        // bases.
        final List<String> result = new ArrayList<>();
        for(final String url : urls) {
            result.addAll(pageUrls(url));
        }
        return result;
    }
}
