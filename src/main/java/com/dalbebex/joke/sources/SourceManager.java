package com.dalbebex.joke.sources;

import com.a.a.a.c;
import com.a.a.e;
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
        // The list is copied, so later changes to the caller's list do not affect this manager.
        this.sources = new ArrayList<>(sources);
    }

    /**
     * A source is kept only if it has the category and supports the language. Subclasses may widen
     * hasCategory; jokes.cc accepts ALL.
     */
    private List<JokeSource> filterSources(final JokeCategory category, final int language) {
        return e.a(this.sources)
            .a((c<JokeSource>) source -> source.hasCategory(category))
            .a((c<JokeSource>) source -> source.supportsType(language))
            .c(JokeSource::getVariant)
            .a(com.a.a.b_2.a());
    }

    public List<JokeSource> getActiveSources() {
        // The stored language index: 0 matches jokes.cc, 2 matches the Arabic sources.
        final int language = prefs.getLanguage();
        return filterSources(prefs.getCategory(), language);
    }
}
