package com.dalbebex.joke.readersdigest;

import com.a.a.b_2;
import com.a.a.e;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeStore;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.HtmlPage;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.UrlProvider;
import com.dalbebex.joke.sync.NetworkClient;

import java.io.IOException;

import org.a.c.h;

/**
 * Parses readers digest pages, one joke per "article" element.
 * <p>
 * The title is read from "header".
 * </p>
 * <p>
 * The body-text of the joke is read from the "p" tags in
 * ".jokes-river--content".
 * </p>
 */
public class ReadersDigestSource extends JokeSource
{
    public ReadersDigestSource(final SyncSettings prefs,
                               final NetworkClient client)
    {
        // The last argument is 0 here, where the other sources pass 1.
        super(prefs, client.loadRawUrls(R.raw.readersdigest), 0);
    }

    /**
     * Unlike the other sources, the body is built from several paragraph elements rather than a
     * single text.
     */
    private String bodyOf(final h root)
    {
        String body = e.a(root
                .e(".jokes-river--content")
                .a("p"))
                .a((com.a.a.a.b_2<h, String>) paragraph -> paragraph.y())
                .a(b_2.a("\n"));

        return body;
    }

    private String titleOf(final h root)
    {
        // Unlike NoKatSource, the header text is not trimmed and no filter chain is applied.
        return root.e("header").b();
    }

    @Override
    protected UrlProvider createUrlList(final String[] rawList)
    {
        return new ReadersDigestPageList(rawList);
    }

    @Override
    protected void parseJokes(final HtmlPage page, final JokeStore repo) throws IOException
    {
        // One joke per article element. The last argument, 0, matches supportsType.
        repo.addJokes(e
                .a(page
                        .document()
                        .e("article"))
                .a((com.a.a.a.b_2<h, Joke>) jokeContainer -> Joke
                        .create(
                                titleOf(jokeContainer),
                                bodyOf(jokeContainer),
                                page.category(),
                                0))
                .a(b_2.a()));
    }

    @Override
    public boolean supportsType(final int selectedType)
    {
        return selectedType == 0;
    }
}
