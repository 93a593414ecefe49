/*
 * Scrapes joke text from each fetched page and stores it, building a short title from the joke's
 * opening words through a chain of text filters. The base class receives the loaded properties and
 * 1. createUrlList supplies the pages to fetch, and parseJokes turns each page into Joke records
 * of type 0.
 */
package com.dalbebex.joke.laughfactory;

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

public class LaughFactorySource extends JokeSource
{
    /**
     * Filters run in the order added. The text is first cut near sixteen characters, then a
     * leading "label: " is dropped, then a final lone space is removed, then hyphens, question
     * marks, commas and double quotes go, and trimming comes last.
     */
    private final TextFilter filter = new TextFilterChain()
            .withTruncate()
            .withColonSuffix()
            .withTrailingSpace()
            .withPunctuationStrip()
            .withTrim()
            .build();

    public LaughFactorySource(final SyncSettings prefs, final NetworkClient client)
    {
        super(prefs, client.loadProperties(R.raw.laughfactory), 1);
    }

    private String filterTitle(final String title)
    {
        return filter.process(title);
    }


    @Override
    protected UrlProvider createUrlList(final String[] rawList)
    {
        return new LaughFactoryPageList(rawList);
    }

    @Override
    protected void parseJokes(final HtmlPage page, final JokeRepository repo) throws IOException
    {
        // Empty texts are dropped before a title is built. The full text becomes the body and the
        // filtered copy becomes the title. Each joke is tagged with the page's category and type
        // 0, and a page's jokes are added in a single call.
        repo.addJokes(Stream
                .of(page.getDocument().select("#jokes_container .jokes .joke-text"))
                .map((com.annimon.stream.function.Function<Element, String>) jokeText -> jokeText.text())
                .filter((com.annimon.stream.function.Predicate<String>) text -> !text.isEmpty())
                .map((com.annimon.stream.function.Function<String, Joke>) text -> Joke.create(filterTitle(text), text, page.getCategory(), 0))
                .collect(Collectors.toList()));
    }

    @Override
    public boolean supportsType(final int selectedType)
    {
        // Only type 0 is served, matching the last argument given to Joke.create in parseJokes.
        return selectedType == 0;
    }

    @Override
    public boolean hasCategory(final JokeCategory category)
    {
        // ALL is accepted whatever the base class answers; every other category defers to it.
        return category == JokeCategory.ALL || super.hasCategory(category);
    }
}
