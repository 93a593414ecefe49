package com.dalbebex.joke.persistence;

import b.a.f_2;
import b.a.j;
import b.a.q;

import com.dalbebex.joke.list.JokePreview;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class JokeRepository {

    private final JokeDao dao;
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

    public f_2<List<Integer>> getJokeIds() {
        return dao.observeAllIds();
    }

    public j<Joke> getJoke(int jokeId) {
        return dao.findById(jokeId)
                .b(b.a.h.a_2.b())
                .a(b.a.a.b.a_2.a());
    }

    public q<List<Integer>> searchJokes(String search) {
        return dao.searchIdsByTitle("%" + search + "%")
                .b(b.a.h.a_2.b())
                .a(b.a.a.b.a_2.a());
    }

    public void addJoke(Joke joke) {
        assignId(joke);
        dao.insert(joke);
    }

    public void addJokes(List<Joke> jokes) {
        for (Joke joke : jokes) {
            assignId(joke);
        }
        dao.insertAll(jokes);
    }

    public j<JokePreview> getJokeItem(int jokeId) {
        return dao.findPreviewById(jokeId)
                .b(b.a.h.a_2.b())
                .a(b.a.a.b.a_2.a());
    }

    public q<List<Integer>> getJokeIdsFromCache() {
        return dao.getAllIds()
                .b(b.a.h.a_2.b())
                .a(b.a.a.b.a_2.a());
    }

    public void clearJokes() {
        dao.deleteAll();
    }

}
