package com.dalbebex.joke.nokat;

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

public class NoKatSource extends JokeSource
{

    public NoKatSource(final SyncSettings prefs, final NetworkClient client)
    {
        super(prefs, client.loadRawUrls(R.raw.nokat), 1);
    }

    /**
     * The content is trimmed. Titles are not derived from the text here, so no filter chain is
     * used.
     */
    private String contentOf(final h root)
    {
        return root.e(".content p").b().trim();
    }

    private String titleOf(final h root)
    {
        // Trimmed, so whitespace around the link text is not stored in the title.
        return root.e("header h2 a").b().trim();
    }

    @Override
    protected UrlProvider createUrlList(final String[] rawList)
    {
        return new NoKatPageList(rawList);
    }

    @Override
    protected void parseJokes(final HtmlPage page, final JokeStore repo) throws IOException
    {
        // Each article becomes one joke, titled from its header link. The last argument, 2,
        // matches supportsType.
        repo.addJokes(e
                .a(page.document().e(".view-content article"))
                .a((com.a.a.a.b_2<h, Joke>) jokeContainer -> Joke.create(titleOf(jokeContainer), contentOf(jokeContainer), page.category(), 2))
                .a(b_2.a()));
    }

    @Override
    public boolean supportsType(final int selectedType)
    {
        return selectedType == 2;
    }
}
