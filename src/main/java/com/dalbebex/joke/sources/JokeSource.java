/*
 * Base for sources that scrape jokes from web pages grouped by category. The constructor turns a
 * Properties table, keyed by category label with semicolon-separated urls as values, into one
 * UrlProvider per category, created by the subclass. fetchJokes takes the pages for the category
 * set in SyncSettings, or every page when that category has no provider, and passes each page to
 * the subclass's parseJokes. A stop subject can end the loop early through the shared
 * stopRequested flag, which subclasses may also check inside parseJokes.
 */
package com.dalbebex.joke.sources;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.annimon.stream.Stream;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.settings.SyncSettings;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Base class to load jokes from external sources.
 */
public abstract class JokeSource {
    private final SyncSettings prefs;
    /**
     * Built once in the constructor, with each key being what JokeCategory.fromLabel returns for a
     * property name.
     */
    private final Map<JokeCategory, UrlProvider> sourcesByCategory;

    /**
     * Written by the stop subscription during fetchJokes and reset to false when it ends. It is
     * protected so subclasses can leave long loops.
     */
    protected boolean stopRequested = false;
    /**
     * Sort key SourceManager uses to order the matching sources, lowest first.
     */
    private final int variant;

    protected JokeSource(final SyncSettings prefs, final Properties sourceProps, final int variant) {
        this.prefs = prefs;
        this.sourcesByCategory = buildCategoryMap(sourceProps);
        this.variant = variant;
    }

    private List<HtmlPage> urlsFor(final List<String> list, final JokeCategory category) {
        return Stream.of(list).map((com.annimon.stream.function.Function<String, HtmlPage>) url -> new HtmlPage(url, category)).collect(com.annimon.stream.Collectors.toList());
    }

    /**
     * Example: a property whose value is a;b gives a provider created from the array {a, b}.
     */
    private Map<JokeCategory, UrlProvider> buildCategoryMap(final Properties sourceProps) {
        return Stream.of(sourceProps.entrySet())
            .collect(com.annimon.stream.Collectors.toMap(entry -> JokeCategory.fromLabel(entry.getKey().toString()),
                entry -> createUrlList(urlsFromEntry(entry))));
    }

    private List<HtmlPage> currentUrls() {
        final JokeCategory category = prefs.getCategory();
        final UrlProvider urlProvider = sourcesByCategory.get(category);
        // If the chosen category has no provider, every page of every category is fetched instead.
        return urlProvider == null ? allUrls() : urlsFor(urlProvider.getUrls(), category);
    }

    private List<HtmlPage> allUrls() {
        // Flattens the lists of all categories into one list, following the map's iteration order.
        return Stream.of(sourcesByCategory)
            .map((com.annimon.stream.function.Function<Map.Entry<JokeCategory, UrlProvider>, List<HtmlPage>>) entry ->
                urlsFor(((UrlProvider) entry.getValue()).getUrls(), (JokeCategory) entry.getKey()))
            .flatMap(Stream::of)
            .collect(com.annimon.stream.Collectors.toList());
    }

    private String[] urlsFromEntry(final Map.Entry<Object, Object> entry) {
        return entry.getValue().toString().split(";");
    }

    protected abstract void parseJokes(final HtmlPage page, final JokeRepository repo) throws IOException;
    protected abstract UrlProvider createUrlList(final String[] urls);
    public boolean hasCategory(final JokeCategory category) {
        return sourcesByCategory.containsKey(category);
    }
    public abstract boolean supportsType(final int type);

    public boolean fetchJokes(final JokeRepository repo, final io.reactivex.subjects.Subject<Boolean> shouldStop) {
        // Each value the subject emits is stored in stopRequested. The flag is checked before
        // every page, so a stop ends the loop between pages unless parseJokes checks it too.
        final Disposable stopNotification = shouldStop.subscribe(val -> stopRequested = val);
        for(final HtmlPage page : currentUrls()) {
            if (stopRequested) { break; }
            try {
                parseJokes(page, repo);
            } catch (final IOException ex) {
                Log.d(getClass().getName(), ex.toString());
            }
        }
        stopNotification.dispose();
        // True means no stop was pending at the end. The flag is then cleared so the next call
        // starts fresh.
        final boolean result = !stopRequested;
        stopRequested = false;
        return result;
    }

    int getVariant() {
        return variant;
    }
}
