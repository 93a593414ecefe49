/*
 * Takes the list items in a page's entry content, drops items that hold a thumbnail or have no
 * text, and stores each remaining item as a joke of type 2. Each joke's title is the cleaned text
 * and its body is the raw trimmed text. Urls come from a raw properties resource and are used as
 * given. Variant 0 places it with the other variant-0 sources when they are sorted.
 */
package com.dalbebex.joke.sources.i7lm;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.HtmlPage;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.UrlProvider;
import com.dalbebex.joke.textfilter.TextFilter;
import com.dalbebex.joke.textfilter.TextFilterChain;
import com.dalbebex.joke.sync.NetworkClient;

import java.io.IOException;

import org.jsoup.nodes.Element;

/**
 * {@code JokeSource} that loads jokes from the 'I7lm' web site.
 */
public class I7lmSource extends JokeSource {
    /**
     * Built once per source and shared by every cleanText call.
     */
    private final TextFilter cleaner =
        new TextFilterChain().withTruncate().withTrailingSpace().withPunctuationStrip().withTrim().build();

    public I7lmSource(final SyncSettings prefs, final NetworkClient netClient) {
        super(prefs, netClient.loadProperties(R.raw.i7lm), 0);
    }

    private String cleanText(String text) {
        return cleaner.process(text);
    }

    @Override
    protected UrlProvider createUrlList(final String[] urls) {
        return new I7lmUrlProvider(urls);
    }

    @Override
    protected void parseJokes(final HtmlPage page, final JokeRepository repo) throws IOException {
        final org.jsoup.nodes.Document doc = page.getDocument();
        // Selects every li element inside the post content block.
        final org.jsoup.select.Elements jokesElements = doc.select(".contents.entry-content li");
        repo.addJokes(Stream.of(jokesElements)
            .filter((com.annimon.stream.function.Predicate<Element>) el -> el.select(".wp_rp_thumbnail").isEmpty())
            .map((com.annimon.stream.function.Function<Element, String>) el -> el.text().trim())
            .filter((com.annimon.stream.function.Predicate<String>) joke -> !joke.isEmpty())
            .map((com.annimon.stream.function.Function<String, Joke>) joke -> Joke.create(cleanText(joke), joke, page.getCategory(), 2))
            .collect(Collectors.toList()));
    }

    @Override
    public boolean supportsType(final int type) {
        // Only a language setting of 2 selects this source.
        return type == 2;
    }
}
