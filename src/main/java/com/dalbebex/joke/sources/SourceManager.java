/*
 * Picks the joke sources to run for the current settings: those that have the chosen category and
 * support the chosen language, sorted by variant.
 */
package com.dalbebex.joke.sources;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.settings.SyncSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages specialized joke sources.
 */
public class SourceManager {
    private final SyncSettings prefs;
    private final List<JokeSource> sources;

    public SourceManager(final SyncSettings prefs, final List<JokeSource> sources) {
        this.prefs = prefs;
        // Copies the list, so later changes to the caller's list do not change the sources here.
        this.sources = new ArrayList<>(sources);
    }

    /**
     * Example: with category ALL and language 0, only sources for which both hasCategory(ALL) and
     * supportsType(0) hold are kept, then sorted ascending by variant.
     */
    private List<JokeSource> filterSources(final JokeCategory category, final int language) {
        return Stream.of(this.sources)
            .filter((Predicate<JokeSource>) source -> source.hasCategory(category))
            .filter((Predicate<JokeSource>) source -> source.supportsType(language))
            .sortBy(JokeSource::getVariant)
            .collect(com.annimon.stream.Collectors.toList());
    }

    public List<JokeSource> getActiveSources() {
        final int language = prefs.getLanguage();
        return filterSources(prefs.getCategory(), language);
    }
}
