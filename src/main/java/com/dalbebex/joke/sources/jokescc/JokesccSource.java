/*
 * Source of type 0 (EN in the language list) that reads index pages and follows up to maxItems
 * joke links on each, loading one joke per linked page. JokeSource.fetchJokes calls parseJokes for
 * each index page. There, stopRequested is checked before every link, so a stop takes effect
 * between joke pages. A failing joke page is logged and skipped without stopping the rest. The ALL
 * category is always claimed.
 */
package com.dalbebex.joke.sources.jokescc;

import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.HtmlPage;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.UrlProvider;
import com.dalbebex.joke.sync.NetworkClient;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Element;

/**
 * JokeSource for 'jokes.cc'.
 */
public class JokesccSource extends JokeSource {
    /**
     * Limit on the number of joke links followed per index page.
     */
    private final int maxItems;

    public JokesccSource(final SyncSettings prefs, final NetworkClient netClient) {
        // Variant 2 sorts this source after variant-0 sources.
        super(prefs, netClient.loadProperties(R.raw.jokescc), 2);
        this.maxItems = 200;
    }

    private String extractText(final org.jsoup.select.Elements element) {
        // Joins the text of each paragraph in the content with newlines.
        return Stream.of(element.select(".content_wrap p")).map((com.annimon.stream.function.Function<Element, String>) Element::text).collect(Collectors.joining("\n"));
    }

    private List<Element> findItems(final org.jsoup.nodes.Document document) {
        final List<Element> elements = document.select("#t4_lc_promo1 .middle li a");
        // Example: a page with 300 links is shuffled and 200 random links are kept. A page with
        // fewer than 200 links uses them all in page order.
        if (elements.size() >= maxItems) {
            Collections.shuffle(elements);
            return elements.subList(0, maxItems);
        }
        return elements;
    }

    private String extractTitle(final org.jsoup.select.Elements elements) {
        return elements.select(".header").text();
    }

    /**
     * Catches IOException per joke page, so one bad link does not end the loop in parseJokes.
     */
    private void parseJokesSafely(final HtmlPage page, final JokeRepository repo) {
        try {
            parseJoke(page, repo);
        } catch (final IOException ex) {
            Log.d(getClass().getName(), ex.toString());
        }
    }

    private void parseJoke(final HtmlPage page, final JokeRepository repo) throws IOException {
        final org.jsoup.nodes.Document doc = page.getDocument();
        final org.jsoup.select.Elements elements = doc.select("#t2_lc_promo1 .module_content");
        // Title and body both come from the .module_content elements, so a page without them gives
        // a joke with empty text.
        final Joke joke = Joke.create(extractTitle(elements), extractText(elements), page.getCategory(), 0);
        repo.addJoke(joke);
    }

    @Override
    protected UrlProvider createUrlList(final String[] urls) {
        return new JokesccUrlProvider(urls);
    }

    @Override
    protected void parseJokes(HtmlPage page, JokeRepository repo) throws IOException {
        for (final Element el : findItems(page.getDocument())) {
            if (stopRequested) { break; }
            // The href is passed to HtmlPage exactly as it appears in the page.
            final String link = el.attr("href");
            final HtmlPage jokePage = new HtmlPage(link, page.getCategory());
            parseJokesSafely(jokePage, repo);
        }
    }

    @Override
    public boolean supportsType(final int type) { return type == 0; }

    @Override
    public boolean hasCategory(final JokeCategory category) {
        // Because ALL is always claimed, this source passes SourceManager's filter for ALL.
        // fetchJokes then uses every url if no provider is stored for ALL.
        return category == JokeCategory.ALL ? true : super.hasCategory(category);
    }
}
