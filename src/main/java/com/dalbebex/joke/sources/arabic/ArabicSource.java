package com.dalbebex.joke.sources.arabic;

import com.a.a.b_2;
import com.a.a.e;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.HtmlPage;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.UrlProvider;
import com.dalbebex.joke.sync.NetworkClient;

import java.io.IOException;

import org.a.c.h;

/**
 * Loads jokes written in Arabic.
 */
public class ArabicSource extends JokeSource {
    public ArabicSource(final SyncSettings prefs, final NetworkClient netClient) {
        // URLs come from the R.raw.arabjokes properties, and variant 0 is passed on.
        super(prefs, netClient.loadProperties(R.raw.arabjokes), 0);
    }

    private String extractTitle(final h element) {
        return element.e("h3 a").b().trim();
    }

    private String extractBody(final h element) {
        return element.e(".features").b().trim();
    }

    @Override
    protected UrlProvider createUrlList(final String[] urls) {
        return new ArabicUrlProvider(urls);
    }

    @Override
    protected void parseJokes(HtmlPage page, JokeRepository repo) throws IOException {
        final org.a.c.f doc = page.getDocument();
        // Each ".jokeWrapper" element yields one joke, with the title from "h3 a" and the body
        // from ".features".
        final org.a.e.c jokesElement = doc.e(".jokeWrapper");
        // Type 2 matches supportsType, so these jokes are stored under the Arabic language.
        repo.addJokes(e.a(jokesElement)
            .a((com.a.a.a.b_2<h, Joke>) el -> Joke.create(extractTitle(el), extractBody(el), page.getCategory(), 2))
            .a(b_2.a()));
    }

    @Override
    public boolean supportsType(int type) {
        // 2 is the index of AR in the settings language list.
        return type == 2; // Arabic
    }
}
