/*
 * Room database holding the Joke and UncaughtError tables, with one DAO for each.
 */
package com.dalbebex.joke.persistence;

import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;

public abstract class JokeDatabase extends android.arch.persistence.room.RoomDatabase {
    public abstract JokeDao jokeDao();
    public abstract UncaughtErrorDao errorDao();
}
