/*
 * Builds type 0 Joke records from each fetched page. The base class receives the loaded properties
 * and 0. Because ReadersDigestPageList adds no extra pages, each configured url is fetched once,
 * and parseJokes adds all of a page's jokes in one call.
 */
package com.dalbebex.joke.readersdigest;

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
        super(prefs, client.loadProperties(R.raw.readersdigest), 0);
    }

    private String bodyOf(final Element root)
    {
        // Selects the content block first and then its paragraphs, so p elements elsewhere in the
        // article are ignored. Each paragraph becomes one line: paragraphs "A" and "B" give
        // "A\nB", and no paragraphs give "".
        String body = Stream.of(root
                .select(".jokes-river--content")
                .select("p"))
                .map((com.annimon.stream.function.Function<Element, String>) paragraph -> paragraph.text())
                .collect(Collectors.joining("\n"));

        return body;
    }

    private String titleOf(final Element root)
    {
        // jsoup joins the text of every header element inside the article with spaces; the result
        // is "" when there is none.
        return root.select("header").text();
    }

    @Override
    protected UrlProvider createUrlList(final String[] rawList)
    {
        return new ReadersDigestPageList(rawList);
    }

    @Override
    protected void parseJokes(final HtmlPage page, final JokeRepository repo) throws IOException
    {
        // Every article element on the page counts, and there is no check for an empty title or
        // body.
        repo.addJokes(Stream
                .of(page
                        .getDocument()
                        .select("article"))
                .map((com.annimon.stream.function.Function<Element, Joke>) jokeContainer -> Joke
                        .create(
                                titleOf(jokeContainer),
                                bodyOf(jokeContainer),
                                page.getCategory(),
                                0))
                .collect(Collectors.toList()));
    }

    @Override
    public boolean supportsType(final int selectedType)
    {
        // Only type 0 is served, consistent with the value used in parseJokes.
        return selectedType == 0;
    }
}
