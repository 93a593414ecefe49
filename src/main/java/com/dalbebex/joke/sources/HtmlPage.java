package com.dalbebex.joke.sources;

import com.dalbebex.joke.persistence.JokeCategory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;

/**
 * One web page to fetch, with the category its jokes are stored under.
 */
public class HtmlPage {
    private final String url;
    private final JokeCategory category;

    public HtmlPage(final String url, final JokeCategory category) {
        this.url = url;
        this.category = category;
    }

    /**
     * Fetches and parses the page; a page that can't be fetched, such as a 404, throws.
     */
    public Document getDocument() throws IOException {
        return Jsoup.connect(url).get();
    }

    public JokeCategory getCategory() {
        return category;
    }
}
