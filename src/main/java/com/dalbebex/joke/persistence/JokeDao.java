/*
 * Data access contract for the Joke table: one-shot and observed reads of ids, lookup of one joke
 * or preview by id, title search, inserts and a full delete.
 */
package com.dalbebex.joke.persistence;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.dalbebex.joke.list.JokePreview;

import java.util.List;

public interface JokeDao {

    Maybe<Joke> findById(int id);

    void insert(Joke joke);

    void insertAll(List<Joke> jokes);

    void deleteAll();

    Single<List<Integer>> getAllIds();

    Maybe<JokePreview> findPreviewById(int id);

    Single<List<Integer>> searchIdsByTitle(String title);

    Flowable<List<Integer>> observeAllIds();
}
