/*
 * Holds the configured urls and returns them unchanged, so each url is fetched as a single page.
 */
package com.dalbebex.joke.readersdigest;

import com.dalbebex.joke.sources.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around a list of urls.
 */
class ReadersDigestPageList implements UrlProvider
{
    private final List<String> urls;

    ReadersDigestPageList(final String[] rawList)
    {
        urls = new ArrayList<>(rawList.length);
        for (String url: rawList)
        {
            urls.add(url);
        }
    }

    @Override
    public List<String> getUrls()
    {
        // Returns the internal list itself, so a caller that modifies it changes what later calls
        // return.
        return urls;
    }
}
