/*
 * Declares storage for crash records: insert one record, or load every stored record as a Single.
 */
package com.dalbebex.joke.persistence.crash;

import io.reactivex.Single;

import java.util.List;

public interface UncaughtErrorDao {

    Single<List<UncaughtError>> loadAll();

    void insert(UncaughtError error);

}
