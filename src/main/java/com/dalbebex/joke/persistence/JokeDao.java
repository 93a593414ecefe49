package com.dalbebex.joke.persistence;

import b.a.f_2;
import b.a.j;
import b.a.q;

import com.dalbebex.joke.list.JokePreview;

import java.util.List;

/**
 * Implemented by JokeDao_Impl. The id lists come back sorted by ascending id.
 */
public interface JokeDao {

    j<Joke> findById(int id);

    void insert(Joke joke);

    void insertAll(List<Joke> jokes);

    void deleteAll();

    q<List<Integer>> getAllIds();

    j<JokePreview> findPreviewById(int id);

    q<List<Integer>> searchIdsByTitle(String title);

    f_2<List<Integer>> observeAllIds();
}
