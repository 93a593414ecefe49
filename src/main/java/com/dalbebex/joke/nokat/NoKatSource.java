/*
 * Turns each article in the page's ".view-content" block into a Joke of type 2. The title comes
 * from the header link and the body from the content paragraphs. The base class receives the
 * loaded properties and 1, and NoKatPageList supplies five pages per configured url.
 */
package com.dalbebex.joke.nokat;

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

public class NoKatSource extends JokeSource
{

    public NoKatSource(final SyncSettings prefs, final NetworkClient client)
    {
        super(prefs, client.loadProperties(R.raw.nokat), 1);
    }

    /**
     * jsoup joins the text of all matching paragraphs with spaces; the result is "" when none
     * match.
     */
    private String contentOf(final Element root)
    {
        return root.select(".content p").text().trim();
    }

    private String titleOf(final Element root)
    {
        return root.select("header h2 a").text().trim();
    }

    @Override
    protected UrlProvider createUrlList(final String[] rawList)
    {
        return new NoKatPageList(rawList);
    }

    @Override
    protected void parseJokes(final HtmlPage page, final JokeRepository repo) throws IOException
    {
        // There is no emptiness check, so an article without the expected header or paragraphs
        // still produces a Joke with empty strings.
        repo.addJokes(Stream
                .of(page.getDocument().select(".view-content article"))
                .map((com.annimon.stream.function.Function<Element, Joke>) jokeContainer -> Joke.create(titleOf(jokeContainer), contentOf(jokeContainer), page.getCategory(), 2))
                .collect(Collectors.toList()));
    }

    @Override
    public boolean supportsType(final int selectedType)
    {
        // Only type 2 is served, matching the value passed to Joke.create.
        return selectedType == 2;
    }
}
