/*
 * Implements JokeDao over a Room database with explicit SQL and cursor mapping. Writes run at once
 * inside a transaction on the calling thread. Reads bind their arguments when the method is
 * called, but run the query only when the returned Maybe, Single or Flowable is subscribed, and
 * again on each subscription. Each read keeps its RoomSQLiteQuery until its callable is garbage
 * collected, when finalize releases it back to Room. The insert and delete statements are built
 * once in the constructor and reused.
 */
package com.dalbebex.joke.persistence;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.dalbebex.joke.list.JokePreview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class JokeDao_Impl implements JokeDao {
    private final android.arch.persistence.room.RoomDatabase database;
    private final android.arch.persistence.room.EntityInsertionAdapter<Joke> insertionAdapter;
    private final SharedSQLiteStatement deletionAdapter;

    public JokeDao_Impl(android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<Joke>(database) {
            public String createQuery() {
                // OR ABORT: a row whose id already exists throws a constraint exception; in insert
                // or insertAll, setTransactionSuccessful is then never reached, so the transaction
                // rolls back.
                return "INSERT OR ABORT INTO `Joke`(`id`,`title`,`content`,`categoryId`,`language`) VALUES (?,?,?,?,?)";
            }

            // Positions 1 to 5 follow the column list in createQuery; a null title or content is
            // written as SQL NULL, which the table allows, while id, categoryId and language are
            // always bound as numbers.
            public void bind(android.arch.persistence.db.SupportSQLiteStatement statement, Joke value) {
                statement.bindLong(1, (long) value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }

                if (value.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContent());
                }

                statement.bindLong(4, (long) value.getCategoryId());
                statement.bindLong(5, (long) value.getLanguage());
            }
        };
        // One shared DELETE statement, borrowed and handed back by deleteAll.
        this.deletionAdapter = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM Joke";
            }
        };
    }

    public Maybe<Joke> findById(int id) {
        // Pooled query with one argument slot; the id is bound now, not when the Maybe is
        // subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Joke where id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) id);
        // Maybe.fromCallable completes without a value when call returns null, so a missing id
        // gives an empty Maybe, not an error.
        return Maybe.fromCallable(new Callable<Joke>() {
            public Joke call() throws Exception {
                Cursor _cursor = database.query(_statement);

                Joke _result;
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the SELECT * result
                    // lacks one of these columns.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                    int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
                    // Only the first row is read; id is the primary key, so there is at most one.
                    if(_cursor.moveToFirst()) {
                        _result = new Joke();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _result.setContent(_cursor.getString(_cursorIndexOfContent));
                        _result.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
                        _result.setLanguage(_cursor.getInt(_cursorIndexOfLanguage));
                    } else {
                        _result = null;
                    }
                } finally {
                    // The cursor is closed even when mapping throws.
                    _cursor.close();
                }

                return _result;
            }

            // Releasing in finalize ties the pooled statement to the callable, so resubscribing
            // keeps working until the callable is collected.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public void insert(Joke joke) {
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(joke);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * All rows go in one transaction: if any row fails, none of the list is kept.
     */
    public void insertAll(List<Joke> jokes) {
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(jokes);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public void deleteAll() {
        // The statement is borrowed before the transaction and handed back in finally after it
        // ends, so it returns to the adapter even if the delete throws.
        android.arch.persistence.db.SupportSQLiteStatement _stmt = this.deletionAdapter.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletionAdapter.release(_stmt);
        }

    }

    public Single<List<Integer>> getAllIds() {
        // No arguments; ids come back in ascending order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM Joke ORDER BY id", 0);
        // On an empty table the Single succeeds with an empty list.
        return Single.fromCallable(new Callable<List<Integer>>() {
            public List<Integer> call() throws Exception {
                Cursor _cursor = database.query(_statement);

                List _result;
                try {
                    // getCount sizes the list up front, so it does not regrow.
                    _result = new ArrayList(_cursor.getCount());

                    Integer _item;
                    while (_cursor.moveToNext()) {
                        // A NULL column becomes a null element; the Joke table declares id NOT
                        // NULL, so rows give ints.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }

                    if (_result == null) {
                        throw new android.arch.persistence.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    public Maybe<JokePreview> findPreviewById(int id) {
        // substr shortens content in SQL, and the alias keeps the column name content so the index
        // lookup below finds it; language is not selected, as JokePreview has no field for it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, title, substr(content, 0, 32) content, categoryId FROM Joke where id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) id);
        return Maybe.fromCallable(new Callable<JokePreview>() {
            public JokePreview call() throws Exception {
                Cursor _cursor = database.query(_statement);

                JokePreview _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                    if(_cursor.moveToFirst()) {
                        _result = new JokePreview();
                        _result.setJokeId(_cursor.getInt(_cursorIndexOfId));
                        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _result.setContent(_cursor.getString(_cursorIndexOfContent));
                        _result.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    public Single<List<Integer>> searchIdsByTitle(final String title) {
        // LIKE compares the whole title unless the argument carries % or _ wildcards, and ignores
        // case for ASCII letters: binding "cat" matches "Cat" but not "Cats".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM Joke WHERE title LIKE ? ORDER BY id", 1);
        int _argIndex = 1;
        // A null title binds NULL; title LIKE NULL is never true, so the Single gives an empty
        // list.
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {

            _statement.bindString(_argIndex, title);

        }
        return Single.fromCallable(new Callable<List<Integer>>() {
            public List<Integer> call() throws Exception {
                Cursor _cursor = database.query(_statement);

                List _result;
                try {
                    _result = new ArrayList(_cursor.getCount());

                    Integer _item;
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }

                        _result.add(_item);
                    }

                    if (_result == null) {
                        throw new android.arch.persistence.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    public Flowable<List<Integer>> observeAllIds() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM Joke ORDER BY id", 0);
        // RxRoom.createFlowable emits the current ids on subscription and runs the callable again
        // each time the invalidation tracker reports a change to the Joke table, so subscribers
        // see inserts and deletes.
        return android.arch.persistence.room.RxRoom.createFlowable(this.database, new String[]{"Joke"}, new Callable<List<Integer>>() {
            public List<Integer> call() throws Exception {
                Cursor _cursor = database.query(_statement);

                List _result;
                try {
                    _result = new ArrayList(_cursor.getCount());

                    Integer _item;
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }
}
