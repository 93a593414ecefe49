package com.dalbebex.joke.sources.i7lm;

import com.a.a.b_2;
import com.a.a.e;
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

import org.a.c.h;

/**
 * {@code JokeSource} that loads jokes from the 'I7lm' web site.
 */
public class I7lmSource extends JokeSource {
    /**
     * The steps run in the order they are chained, and the result is used only for the joke title.
     */
    private final TextFilter cleaner =
        new TextFilterChain().withTruncate().withTrailingSpace().withPunctuationStrip().withTrim().build();

    public I7lmSource(final SyncSettings prefs, final NetworkClient netClient) {
        // URLs come from the R.raw.i7lm properties, and variant 0 is passed on.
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
        final org.a.c.f doc = page.getDocument();
        // List items that contain a ".wp_rp_thumbnail" element are dropped, and so are items whose
        // trimmed text is empty.
        final org.a.e.c jokesElements = doc.e(".contents.entry-content li");
        // The title is the cleaned text and the body the raw trimmed text. Type 2 matches
        // supportsType.
        repo.addJokes(e.a(jokesElements)
            .a((com.a.a.a.c<h>) el -> el.e(".wp_rp_thumbnail").isEmpty())
            .a((com.a.a.a.b_2<h, String>) el -> el.y().trim())
            .a((com.a.a.a.c<String>) joke -> !joke.isEmpty())
            .a((com.a.a.a.b_2<String, Joke>) joke -> Joke.create(cleanText(joke), joke, page.getCategory(), 2))
            .a(b_2.a()));
    }

    @Override
    public boolean supportsType(final int type) {
        return type == 2;
    }
}
