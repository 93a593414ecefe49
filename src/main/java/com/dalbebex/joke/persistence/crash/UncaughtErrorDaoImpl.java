/*
 * Implements UncaughtErrorDao on a Room database with hand-written SQL. insert binds a record's
 * fields into a prepared INSERT inside a transaction. loadAll builds a Single that queries every
 * row and maps each cursor row back into an UncaughtError. The column names used in both
 * directions must match the UncaughtError table and the entity's fields.
 */
package com.dalbebex.joke.persistence.crash;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UncaughtErrorDaoImpl implements UncaughtErrorDao {

    private final RoomDatabase database;
    /**
     * Created once per DAO; Room calls createQuery for the SQL and bind for each entity it
     * inserts.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

    public UncaughtErrorDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<UncaughtError>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes the statement fail on a constraint conflict such as a
                // duplicate id. nullif(?, 0) passes NULL instead of 0 for an unset id.
                return "INSERT OR ABORT INTO `UncaughtError`(`id`,`timeStamp`,`threadName`,`stackTrace`,`errorMessage`,`appVersion`,`device`,`brand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, UncaughtError value) {
                // Placeholder indexes are 1-based and follow the column list in the query: 1 is
                // id, 2 is timeStamp, and 3 to 8 are the six strings in order.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimeStamp());
                // Each nullable string gets an explicit bindNull, because SQLite's bindString
                // rejects null; the same pattern repeats for columns 4 to 8.
                if (value.getThreadName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThreadName());
                }
                if (value.getStackTrace() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStackTrace());
                }
                if (value.getErrorMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getErrorMessage());
                }
                if (value.getAppVersion() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAppVersion());
                }
                if (value.getDevice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDevice());
                }
                if (value.getBrand() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBrand());
                }
            }
        };
    }

    @Override
    public void insert(final UncaughtError error) {
        // The transaction makes the insert all-or-nothing; endTransaction in finally rolls back if
        // insert throws before setTransactionSuccessful is reached.
        database.beginTransaction();
        try {
            insertionAdapter.insert(error);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<List<UncaughtError>> loadAll() {
        // The query object is acquired once, when loadAll is called, and every subscription to the
        // returned Single shares it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UncaughtError", 0);
        // fromCallable defers the query until subscription and runs it on the subscriber's thread,
        // since no scheduler is set here.
        return Single.fromCallable(new Callable<List<UncaughtError>>() {
            @Override
            public List<UncaughtError> call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column indexes are looked up once per query, before iterating;
                    // getColumnIndexOrThrow fails the Single if a column is missing.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
                    final int _cursorIndexOfThreadName = _cursor.getColumnIndexOrThrow("threadName");
                    final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stackTrace");
                    final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
                    final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
                    final int _cursorIndexOfDevice = _cursor.getColumnIndexOrThrow("device");
                    final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
                    // Sized from the row count; an empty table yields an empty list rather than an
                    // error.
                    final List<UncaughtError> _result = new ArrayList<UncaughtError>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UncaughtError _item;
                        _item = new UncaughtError();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _item.setTimeStamp(_tmpTimeStamp);
                        final String _tmpThreadName;
                        // getString returns null for NULL text columns, so null fields written by
                        // insert come back as null.
                        _tmpThreadName = _cursor.getString(_cursorIndexOfThreadName);
                        _item.setThreadName(_tmpThreadName);
                        final String _tmpStackTrace;
                        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                        _item.setStackTrace(_tmpStackTrace);
                        final String _tmpErrorMessage;
                        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.setErrorMessage(_tmpErrorMessage);
                        final String _tmpAppVersion;
                        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                        _item.setAppVersion(_tmpAppVersion);
                        final String _tmpDevice;
                        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                        _item.setDevice(_tmpDevice);
                        final String _tmpBrand;
                        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                        _item.setBrand(_tmpBrand);
                        _result.add(_item);
                    }
                    if (_result == null) {
                        throw new android.arch.persistence.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even when a column lookup or
                    // read throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query object is returned to Room only when this callable is garbage
                // collected.
                _statement.release();
            }
        });
    }
}
