/*
 * Expands each configured base url into five page urls: the base url, then pages 1 to 4, each
 * built by appending the number and "?&call=1" directly to the base. The configured order is kept.
 */
package com.dalbebex.joke.uneblague;

import com.dalbebex.joke.sources.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around a list of urls.
 */
class UneBlaguePageList implements UrlProvider
{
    private final List<String> urls;

    UneBlaguePageList(final String[] rawList)
    {
        // Copies the array into a list owned by this object; an empty array yields no urls.
        urls = new ArrayList<>(rawList.length);
        for (String url: rawList)
        {
            urls.add(url);
        }
    }

    private String pageUrl(final String baseUrl, final int pageIndex)
    {
        if (pageIndex != 0)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(baseUrl).append(pageIndex).append("?").append("&call=1");
            return sb.toString();
        }

        return baseUrl;
    }

    private List<String> pagesOf(final String url)
    {
        List<String> pagesList = new ArrayList<>();
        pagesList.add(url);
        // Starts at 1 because the bare url is added just above as the first page.
        for (int ii = 1; ii < 5; ii++)
        {
            pagesList.add(pageUrl(url, ii));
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
