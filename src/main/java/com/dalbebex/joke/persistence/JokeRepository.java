/*
 * Wraps a JokeDao so callers read joke ids, full jokes and previews as RxJava streams, and write
 * jokes with locally numbered ids. The one-shot lookups (getJoke, searchJokes, getJokeItem,
 * getJokeIdsFromCache) run their DAO query on the io scheduler and deliver results on the Android
 * main thread. getJokeIds returns the DAO's Flowable unchanged. Inserts take their ids from the
 * shared idCounter, so each new repository numbers from zero again.
 */
package com.dalbebex.joke.persistence;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.dalbebex.joke.list.JokePreview;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class JokeRepository {

    private final JokeDao dao;
    /**
     * Shared by addJoke and addJokes; getAndIncrement gives distinct ids even when the two are
     * called from different threads.
     */
    private final AtomicInteger idCounter = new AtomicInteger();

    public JokeRepository(JokeDao dao) {
        this.dao = dao;
        resetIdCounter();
    }

    // Ids are handed out locally from a counter that starts at zero.
    private void assignId(Joke joke) {
        joke.setId(idCounter.getAndIncrement());
    }

    private void resetIdCounter() {
        idCounter.set(0);
    }

    public Flowable<List<Integer>> getJokeIds() {
        return dao.observeAllIds();
    }

    public Maybe<Joke> getJoke(int jokeId) {
        return dao.findById(jokeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<List<Integer>> searchJokes(String search) {
        // The search text is wrapped in % on both sides before it reaches the DAO, so "cat" is
        // passed as "%cat%".
        return dao.searchIdsByTitle("%" + search + "%")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void addJoke(Joke joke) {
        assignId(joke);
        dao.insert(joke);
    }

    public void addJokes(List<Joke> jokes) {
        // Every joke is numbered before the single batch insert; an empty list consumes no ids.
        for (Joke joke : jokes) {
            assignId(joke);
        }
        dao.insertAll(jokes);
    }

    public Maybe<JokePreview> getJokeItem(int jokeId) {
        return dao.findPreviewById(jokeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<List<Integer>> getJokeIdsFromCache() {
        return dao.getAllIds()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void clearJokes() {
        // The id counter is not reset here, so jokes added after clearing continue from the last
        // id handed out.
        dao.deleteAll();
    }

}
