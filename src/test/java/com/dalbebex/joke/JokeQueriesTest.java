/*
 * Checks the Room queries behind JokeRepository using the same AppModule wiring the app uses.
 * setUp builds the database, DAO and store fresh for each test, and tearDown closes the database.
 * Inserts go through off() onto the io scheduler. Reads go through AppDriver.await, which
 * subscribes and pumps the main looper until a value arrives.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.persistence.JokeDao;
import com.dalbebex.joke.persistence.JokeDatabase;
import com.dalbebex.joke.persistence.JokeRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The DAO's queries on the app's Room database, read through the store as the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class JokeQueriesTest {
    private JokeDatabase db;
    private JokeDao dao;
    private JokeRepository store;

    @Before
    public void setUp() {
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        db = module.provideDatabase();
        dao = module.provideJokeDao(db);
        store = module.provideJokeStore(dao);
    }

    @After
    public void tearDown() {
        db.close();
    }

    /** Room's writes must not run on the main thread; the sync runs them on the io scheduler. */
    private static void off(Runnable write) {
        // blockingAwait holds the test thread until the write finishes on the io thread, so the
        // next assertion sees the row; an error from the write is rethrown here.
        Completable.fromRunnable(write).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private void insert(int id, String title, String content) {
        // setId replaces the id that create gives, so tests can choose ids such as 7, 2 and 5 and
        // then check their ordering.
        Joke joke = Joke.create(title, content, JokeCategory.SPORT, 1);
        joke.setId(id);
        off(() -> dao.insert(joke));
    }

    @Test
    public void idsComeInAscendingOrderUntilDeleteAllEmptiesTheTable() {
        insert(7, "a", "x");
        insert(2, "b", "x");
        insert(5, "c", "x");
        // Inserted as 7, 2, 5 but read back as 2, 5, 7, so the query orders rows by id rather than
        // by insertion.
        assertEquals(Arrays.asList(2, 5, 7), AppDriver.await(store.getJokeIdsFromCache()));
        off(store::clearJokes);
        assertEquals(Collections.emptyList(), AppDriver.await(store.getJokeIdsFromCache()));
    }

    @Test
    public void previewHoldsTheFirst31CharactersOfTheContent() {
        // substr(content, 0, 32) starts before the first character, so it yields 31 of them.
        insert(3, "Title", "abcdefghijklmnopqrstuvwxyz0123456789ABCD");
        assertEquals("JokePreview{title='Title', content='abcdefghijklmnopqrstuvwxyz01234'}",
                AppDriver.await(store.getJokeItem(3).toSingle()).toString());
    }

    @Test
    public void searchMatchesTheTextAnywhereInTheTitleIgnoringCase() {
        insert(1, "Cat nap", "x");
        insert(2, "Dog days", "cat");
        insert(3, "Concatenate", "x");
        insert(4, "THE CAT", "x");
        // Row 2 has "cat" only in its content and is left out; rows 1, 3 and 4 match at the start,
        // in the middle and in upper case.
        assertEquals(Arrays.asList(1, 3, 4), AppDriver.await(store.searchJokes("cat")));
        // An empty search text matches all four rows.
        assertEquals(Arrays.asList(1, 2, 3, 4), AppDriver.await(store.searchJokes("")));
    }

    @Test
    public void theIdsStreamEmitsAgainAfterAnInsert() {
        insert(1, "a", "x");
        TestSubscriber<List<Integer>> ids = store.getJokeIds().test();
        ids.awaitCount(1);
        // The added joke keeps the id 0 that create gives it, so the second emission is [0, 1],
        // again in ascending order.
        off(() -> store.addJoke(Joke.create("b", "y", JokeCategory.OFFICE, 0)));
        ids.awaitCount(2);
        ids.dispose();
        assertEquals(Arrays.asList(Arrays.asList(1), Arrays.asList(0, 1)), ids.values());
    }
}
