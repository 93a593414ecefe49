/*
 * Reads category urls from a raw properties resource and expands each into paged urls. Every
 * .jokeWrapper block on a page becomes a joke of type 2, whose title is the h3 link text and whose
 * body is the .features text, both trimmed.
 */
package com.dalbebex.joke.sources.arabic;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.HtmlPage;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.UrlProvider;
import com.dalbebex.joke.sync.NetworkClient;

import java.io.IOException;

import org.jsoup.nodes.Element;

/**
 * Loads jokes written in Arabic.
 */
public class ArabicSource extends JokeSource {
    public ArabicSource(final SyncSettings prefs, final NetworkClient netClient) {
        // Variant 0 makes SourceManager sort it ahead of higher-variant sources.
        super(prefs, netClient.loadProperties(R.raw.arabjokes), 0);
    }

    private String extractTitle(final Element element) {
        return element.select("h3 a").text().trim();
    }

    private String extractBody(final Element element) {
        return element.select(".features").text().trim();
    }

    @Override
    protected UrlProvider createUrlList(final String[] urls) {
        return new ArabicUrlProvider(urls);
    }

    @Override
    protected void parseJokes(HtmlPage page, JokeRepository repo) throws IOException {
        final org.jsoup.nodes.Document doc = page.getDocument();
        final org.jsoup.select.Elements jokesElement = doc.select(".jokeWrapper");
        // All jokes of a page are added in one call, and a page with no .jokeWrapper elements
        // passes an empty list.
        repo.addJokes(Stream.of(jokesElement)
            .map((com.annimon.stream.function.Function<Element, Joke>) el -> Joke.create(extractTitle(el), extractBody(el), page.getCategory(), 2))
            .collect(Collectors.toList()));
    }

    @Override
    public boolean supportsType(int type) {
        // Only a language setting of 2 selects this source.
        return type == 2; // Arabic
    }
}
