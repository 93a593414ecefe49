package com.dalbebex.joke.persistence.crash;

import b.a.q;

import java.util.List;

public interface UncaughtErrorDao {

    q<List<UncaughtError>> loadAll();

    void insert(UncaughtError error);

}
