package com.dalbebex.joke.persistence;

import android.arch.b.b.i;
import android.arch.b.b.k;
import android.database.Cursor;

import b.a.f_2;
import b.a.j;
import b.a.q;

import com.dalbebex.joke.list.JokePreview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class JokeDao_Impl implements JokeDao {
    private final android.arch.b.b.f database;
    private final android.arch.b.b.c<Joke> insertionAdapter;
    private final k deletionAdapter;

    public JokeDao_Impl(android.arch.b.b.f database) {
        this.database = database;
        this.insertionAdapter = new android.arch.b.b.c<Joke>(database) {
            public String a() {
                // OR ABORT makes a duplicate id fail the statement instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `Joke`(`id`,`title`,`content`,`categoryId`,`language`) VALUES (?,?,?,?,?)";
            }

            // Placeholders 1 to 5 follow the column list in the SQL above. A null title or content
            // uses the one-argument form, and the int fields are widened to long.
            public void a(android.arch.b.a.f statement, Joke value) {
                statement.a(1, (long) value.getId());
                if (value.getTitle() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.getTitle());
                }

                if (value.getContent() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, value.getContent());
                }

                statement.a(4, (long) value.getCategoryId());
                statement.a(5, (long) value.getLanguage());
            }
        };
        this.deletionAdapter = new k(database) {
            public String a() {
                return "DELETE FROM Joke";
            }
        };
    }

    public j<Joke> findById(int id) {
        // The statement is built and bound once per call and shared by every run of the callable;
        // finalize releases it.
        final i _statement = i.a("SELECT * FROM Joke where id = ?", 1);
        int _argIndex = 1;
        _statement.a(_argIndex, (long) id);
        return j.a(new Callable<Joke>() {
            public Joke call() throws Exception {
                Cursor _cursor = database.a(_statement);

                Joke _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                    int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
                    // Only the first row is read. When no row matches, the result is null.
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
                    // The cursor is closed even when a column lookup throws.
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.b();
            }
        });
    }

    public void insert(Joke joke) {
        // h() is reached only when the insert didn't throw; g() runs either way.
        this.database.f();

        try {
            this.insertionAdapter.a(joke);
            this.database.h();
        } finally {
            this.database.g();
        }

    }

    /**
     * The same pattern covers the whole list, so a failing joke skips h() for the whole batch.
     */
    public void insertAll(List<Joke> jokes) {
        this.database.f();

        try {
            this.insertionAdapter.a(jokes);
            this.database.h();
        } finally {
            this.database.g();
        }

    }

    public void deleteAll() {
        // The statement is taken before f() and handed back with a(_stmt) in finally, so it is
        // returned even when the delete throws.
        android.arch.b.a.f _stmt = this.deletionAdapter.c();
        this.database.f();

        try {
            _stmt.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deletionAdapter.a(_stmt);
        }

    }

    public q<List<Integer>> getAllIds() {
        final i _statement = i.a("SELECT id FROM Joke ORDER BY id", 0);
        return q.a(new Callable<List<Integer>>() {
            public List<Integer> call() throws Exception {
                Cursor _cursor = database.a(_statement);

                List _result;
                try {
                    // The list is sized to the row count. Since id is a NOT NULL primary key, the
                    // null branch never adds an entry.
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
                        throw new android.arch.b.b.b_2("Query returned empty result set: " + _statement.a());
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.b();
            }
        });
    }

    public j<JokePreview> findPreviewById(int id) {
        // The alias "content" keeps the column name that getColumnIndexOrThrow looks up below;
        // language is not selected.
        final i _statement = i.a("SELECT id, title, substr(content, 0, 32) content, categoryId FROM Joke where id = ?", 1);
        int _argIndex = 1;
        _statement.a(_argIndex, (long) id);
        return j.a(new Callable<JokePreview>() {
            public JokePreview call() throws Exception {
                Cursor _cursor = database.a(_statement);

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
                _statement.b();
            }
        });
    }

    public q<List<Integer>> searchIdsByTitle(final String title) {
        // The title is bound as given, with no wildcards added, so "cat" matches only a title
        // equal to "cat" (ASCII case ignored). A null title binds NULL and matches no rows.
        final i _statement = i.a("SELECT id FROM Joke WHERE title LIKE ? ORDER BY id", 1);
        int _argIndex = 1;
        if (title == null) {
            _statement.a(_argIndex);
        } else {

            _statement.a(_argIndex, title);

        }
        return q.a(new Callable<List<Integer>>() {
            public List<Integer> call() throws Exception {
                Cursor _cursor = database.a(_statement);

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
                        throw new android.arch.b.b.b_2("Query returned empty result set: " + _statement.a());
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.b();
            }
        });
    }

    public f_2<List<Integer>> observeAllIds() {
        final i _statement = i.a("SELECT id FROM Joke ORDER BY id", 0);
        // Only the Joke table is named here; this query reads nothing else.
        return android.arch.b.b.j.a(this.database, new String[]{"Joke"}, new Callable<List<Integer>>() {
            public List<Integer> call() throws Exception {
                Cursor _cursor = database.a(_statement);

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

            // Releases the shared statement only when the callable itself is collected.
            protected void finalize() {
                _statement.b();
            }
        });
    }
}
