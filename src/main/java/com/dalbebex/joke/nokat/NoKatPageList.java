/*
 * Expands each configured base url into five page urls: the base url, then the same url with
 * "?page=1" through "?page=4" appended, in the configured order.
 */
package com.dalbebex.joke.nokat;

import com.dalbebex.joke.sources.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around a list of urls.
 */
class NoKatPageList implements UrlProvider
{
    private final List<String> urls;

    NoKatPageList(final String[] rawList)
    {
        // Copies the array into a list owned by this object; an empty array yields no urls.
        urls = new ArrayList<>(rawList.length);
        for (String url: rawList)
        {
            urls.add(url);
        }
    }

    private List<String> pagesOf(final String url)
    {
        List<String> pagesList = new ArrayList<>();
        pagesList.add(url);
        for (int ii = 1; ii < 5; ii++)
        {
            pagesList.add(url + "?page=" + ii);
        }
        return pagesList;
    }

    @Override
    public List<String> getUrls()
    {
        List<String> urls = new ArrayList<>();
        for (String url: this.urls)
        {
            urls.addAll(pagesOf(url));
        }

        return urls;
    }
}
