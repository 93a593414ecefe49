/*
 * Tests the joke sources wired exactly as AppModule.provideHandlers builds them, fetching from the
 * local SiteServer into a fresh Room store. active() writes language and category into the app's
 * shared preferences and asks the SourceManager which sources apply. fetch() clears the store,
 * runs one source on the io scheduler and reads every stored row back; its overload then checks
 * the row count and one joke's title and body. Tests cover per-source parsing, category handling,
 * source order and stopping mid-fetch.
 */
package com.dalbebex.joke;

import android.content.Context;

import com.dalbebex.joke.laughfactory.LaughFactorySource;
import com.dalbebex.joke.nokat.NoKatSource;
import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.persistence.JokeDao;
import com.dalbebex.joke.persistence.JokeDatabase;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.readersdigest.ReadersDigestSource;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.SourceManager;
import com.dalbebex.joke.sources.arabic.ArabicSource;
import com.dalbebex.joke.sources.i7lm.I7lmSource;
import com.dalbebex.joke.sources.jokescc.JokesccSource;
import com.dalbebex.joke.uneblague.UneBlagueSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.SiteServer;

import static com.dalbebex.joke.persistence.JokeCategory.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sources as AppModule.provideHandlers builds them, fetching the saved pages into the app's store. */
@RunWith(RobolectricTestRunner.class)
public class SourcesTest {
    private SiteServer sites;
    private SourceManager manager;
    private JokeDatabase db;
    private JokeDao dao;
    private JokeRepository store;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server and stops it in tearDown, so no server state carries
        // from one test to the next.
        sites = SiteServer.start();
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        SyncSettings settings = module.provideJokeFormatter(module.provideSettings());
        manager = module.provideHandlers(module.provideStringProvider(), settings);
        db = module.provideDatabase();
        dao = module.provideJokeDao(db);
        store = module.provideJokeStore(dao);
    }

    @After
    public void tearDown() {
        sites.stop();
        db.close();
    }

    private List<JokeSource> active(int language, JokeCategory category) {
        // commit writes synchronously, so the getActiveSources call right after sees the new
        // choice; both values are stored as strings, the language number and the category id.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dalbebex.joke.PREFERENCES_FILE",
                Context.MODE_PRIVATE).edit().putString("preferences.language", "" + language)
                .putString("preferences.category", "" + category.getId()).commit();
        return manager.getActiveSources();
    }

    private List<String> names(List<JokeSource> sources) {
        List<String> names = new ArrayList<>();
        for (JokeSource source : sources) names.add(source.getClass().getSimpleName());
        return names;
    }

    private JokeSource source(int language, JokeCategory category, Class<?> type) {
        // Returns the first active source of the given class; if none is active, the test fails.
        for (JokeSource source : active(language, category)) if (type.isInstance(source)) return source;
        throw new AssertionError(type + " not active");
    }

    /** Clears the store, fetches off the main thread as the sync does, and reads back the rows. */
    private List<Joke> fetch(JokeSource source, JokeRepository repo, Subject<Boolean> stop, boolean finished) {
        // blockingGet rethrows any failure from the io thread on the test thread, including a
        // failed assertion.
        return Single.fromCallable(() -> {
            // Clearing first means the rows read back come from this fetch alone.
            store.clearJokes();
            // fetchJokes reports whether it ran to the end; the stop test expects false.
            assertEquals(finished, source.fetchJokes(repo, stop));
            List<Joke> jokes = new ArrayList<>();
            // Each id from getAllIds is loaded with findById, blocking, since this already runs on
            // an io thread.
            for (int id : dao.getAllIds().blockingGet()) jokes.add(dao.findById(id).blockingGet());
            return jokes;
        }).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Fetches with a fresh stop subject that never fires and requires completion. It then checks
     * the count and that a joke with the given title exists; any joke with that title must have
     * the given body.
     */
    private List<Joke> fetch(int language, JokeCategory category, Class<?> type, int count, String title, String body) {
        List<Joke> jokes = fetch(source(language, category, type), store, PublishSubject.create(), true);
        assertEquals(count, jokes.size());
        List<String> titles = new ArrayList<>();
        for (Joke joke : jokes) {
            titles.add(joke.getTitle());
            if (joke.getTitle().equals(title)) assertEquals(body, joke.getContent());
        }
        assertTrue(titles.toString(), titles.contains(title));
        return jokes;
    }

    private static int count(List<Joke> jokes, JokeCategory category) {
        int n = 0;
        // Compares by category id, since a stored joke holds the id rather than the enum.
        for (Joke joke : jokes) if (joke.getCategoryId() == category.getId()) n++;
        return n;
    }

    @Test
    public void eachSourceStoresTheJokesOfItsSavedPagesTitledByItsFilters() {
        fetch(0, ALL, ReadersDigestSource.class, 5, "The Spare Key",
                "I hid a spare key under the doormat so I would never be locked out.\nThen I forgot which doormat.");
        fetch(0, ALL, JokesccSource.class, 3, "Wi-Fi Names", "My neighbour named his network \"Try And Guess\"."
                + "\nI named mine \"Guessing Is For Amateurs\". We have not spoken since.");
        fetch(2, ALL, ArabicSource.class, 3, "في المطعم", "قال الزبون للنادل: هذا الحساء بارد! قال النادل: طبعاً، إنه حساء الصيف.");
        // Sources differ in how they title jokes: here the expected title is the opening words of
        // the body.
        fetch(2, ALL, I7lmSource.class, 3, "سأل محمد صديقه: ما",
                "سأل محمد صديقه: ما الشيء الذي يمشي بلا أرجل؟ قال: الوقت، خصوصاً في يوم الإجازة.");
        fetch(1, ALL, UneBlagueSource.class, 5, "« Tu", "Grand-mère : « Tu reprends du gâteau ? »"
                + " Moi : « Non merci. » Grand-mère : « Bon, alors juste une petite part. »");
        // Its ALL entry's pages only, not Family's.
        fetch(2, ALL, NoKatSource.class, 3, "درجة الرياضيات",
                "سأل الأب ابنه: لماذا درجتك في الرياضيات صفر؟ قال الابن: لأن المعلم لم يجد رقماً أصغر منه.");
    }

    @Test
    public void aCategoryWithPagesFetchesOnlyThoseElseEveryCategoryTaggedWithItsOwn() {
        // LaughFactory has Office and Animal pages, no All ones.
        List<Joke> laughs = fetch(0, ALL, LaughFactorySource.class, 8, "My dog thinks the",
                "My dog thinks the postman is a villain. To be fair, he does come back every single day.");
        // The 8 jokes split into 5 Office and 3 Animal: with ALL chosen, each page's jokes keep
        // that page's category.
        assertEquals(Arrays.asList(5, 3), Arrays.asList(count(laughs, OFFICE), count(laughs, ANIMAL)));
        List<Joke> animals = fetch(0, ANIMAL, LaughFactorySource.class, 3, "Why did the goat",
                "Why did the goat join the choir? It already had a lovely baa-ritone.");
        // Choosing Animal fetches only that page's 3 jokes, all tagged Animal.
        assertEquals(3, count(animals, ANIMAL));
    }

    @Test
    public void activeSourcesMatchCategoryAndLanguageInVariantOrder() {
        // The expected order is the one getActiveSources returns, not alphabetical.
        assertEquals(Arrays.asList("ReadersDigestSource", "LaughFactorySource", "JokesccSource"), names(active(0, ALL)));
        assertEquals(Arrays.asList("I7lmSource", "ArabicSource", "NoKatSource"), names(active(2, ALL)));
        // Under Family, NoKatSource is the only Arabic source that applies.
        assertEquals(Arrays.asList("NoKatSource"), names(active(2, FAMILY)));
    }

    @Test
    public void aStopDuringAFetchSkipsTheRemainingPagesAndIsClearedForTheNextFetch() {
        JokeSource digest = source(0, ALL, ReadersDigestSource.class);
        Subject<Boolean> stop = PublishSubject.create();
        // Stops as soon as the first page's jokes are stored.
        JokeRepository stopping = new JokeRepository(dao) {
            @Override
            public void addJokes(List<Joke> jokes) {
                super.addJokes(jokes);
                stop.onNext(true);
            }
        };
        // 3 rows means only the first page was stored, and fetchJokes reported false.
        assertEquals(3, fetch(digest, stopping, stop, false).size());
        // A second fetch with a fresh subject stores all 5, so the earlier stop does not linger.
        assertEquals(5, fetch(digest, store, PublishSubject.create(), true).size());
    }
}
