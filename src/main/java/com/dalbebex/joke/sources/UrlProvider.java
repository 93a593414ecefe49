package com.dalbebex.joke.sources;

import java.util.List;

/**
 * Provides a list of Urls.
 */
public interface UrlProvider {
    /**
     * List order is fetch order. Implementations may return their own internal list, so callers
     * should not modify it.
     */
    List<String> getUrls();
}
