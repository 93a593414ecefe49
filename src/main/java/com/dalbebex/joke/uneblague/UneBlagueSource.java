/*
 * Scrapes short jokes from h4 headings in the page's "#content #chunkDefaut #link1" area and
 * stores them as type 1 jokes. Only headings that contain no links and have text are kept. The
 * full heading text becomes the body, and a filtered, shortened copy becomes the title. The base
 * class receives the loaded properties and 1, and UneBlaguePageList supplies five pages per
 * configured url.
 */
package com.dalbebex.joke.uneblague;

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
import com.dalbebex.joke.textfilter.TextFilter;
import com.dalbebex.joke.textfilter.TextFilterChain;
import com.dalbebex.joke.sync.NetworkClient;

import java.io.IOException;

import org.jsoup.nodes.Element;

public class UneBlagueSource extends JokeSource
{
    /**
     * Order matters: truncation runs first, then a final lone space is removed, then the "label: "
     * prefix is dropped, and trimming last clears the space that the colon filter leaves. "Toto:
     * pourquoi le chat dort" is cut to "Toto: pourquoi le", becomes " pourquoi le" after the colon
     * filter, and is trimmed to "pourquoi le".
     */
    private final TextFilter filter = new TextFilterChain()
            .withTruncate()
            .withTrailingSpace()
            .withColonSuffix()
            .withPunctuationStrip()
            .withTrim()
            .build();

    public UneBlagueSource(final SyncSettings prefs, final NetworkClient client)
    {
        super(prefs, client.loadProperties(R.raw.uneblague), 1);
    }

    private String filterTitle(final String title)
    {
        return filter.process(title);
    }

    private boolean hasNoLinks(final Element jokeEntry)
    {
        // True only when the heading contains no anchor element at all.
        return jokeEntry.select("a").isEmpty();
    }


    @Override
    protected UrlProvider createUrlList(final String[] rawList)
    {
        return new UneBlaguePageList(rawList);
    }

    @Override
    protected void parseJokes(final HtmlPage page, final JokeRepository repo) throws IOException
    {
        // The link check runs on the element before its text is taken, and empty texts are dropped
        // before any title is built. A page's jokes are added in one call.
        repo.addJokes(Stream
                .of(page.getDocument().select("#content #chunkDefaut #link1 h4"))
                .filter((com.annimon.stream.function.Predicate<Element>) jokeEntry -> hasNoLinks(jokeEntry))
                .map((com.annimon.stream.function.Function<Element, String>) jokeEntry -> jokeEntry.text())
                .filter((com.annimon.stream.function.Predicate<String>) text -> !text.isEmpty())
                .map((com.annimon.stream.function.Function<String, Joke>) text -> Joke.create(filterTitle(text), text, page.getCategory(), 1))
                .collect(Collectors.toList()));
    }

    @Override
    public boolean supportsType(final int selectedType)
    {
        // Only type 1 is served, matching the value passed to Joke.create.
        return selectedType == 1;
    }

    @Override
    public boolean hasCategory(final JokeCategory category)
    {
        // ALL is accepted whatever the base class answers; every other category defers to it.
        return category == JokeCategory.ALL || super.hasCategory(category);
    }

}
