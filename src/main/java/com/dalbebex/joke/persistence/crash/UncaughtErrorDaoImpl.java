package com.dalbebex.joke.persistence.crash;

import android.arch.b.b.f;
import android.arch.b.b.i;
import android.database.Cursor;

import b.a.q;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UncaughtErrorDaoImpl implements UncaughtErrorDao {

    private final f database;
    private final android.arch.b.b.c insertionAdapter;

    public UncaughtErrorDaoImpl(f database) {
        this.database = database;
        this.insertionAdapter = new android.arch.b.b.c<UncaughtError>(database) {
            @Override
            public String a() {
                return "INSERT OR ABORT INTO `UncaughtError`(`id`,`timeStamp`,`threadName`,`stackTrace`,`errorMessage`,`appVersion`,`device`,`brand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void a(android.arch.b.a.f stmt, UncaughtError value) {
                stmt.a(1, value.getId());
                stmt.a(2, value.getTimeStamp());
                if (value.getThreadName() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getThreadName());
                }
                if (value.getStackTrace() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getStackTrace());
                }
                if (value.getErrorMessage() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getErrorMessage());
                }
                if (value.getAppVersion() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getAppVersion());
                }
                if (value.getDevice() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getDevice());
                }
                if (value.getBrand() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getBrand());
                }
            }
        };
    }

    @Override
    public void insert(final UncaughtError error) {
        database.f();
        try {
            insertionAdapter.a(error);
            database.h();
        } finally {
            database.g();
        }
    }

    @Override
    public q<List<UncaughtError>> loadAll() {
        final i _statement = i.a("SELECT * FROM UncaughtError", 0);
        return q.a(new Callable<List<UncaughtError>>() {
            @Override
            public List<UncaughtError> call() {
                final Cursor _cursor = database.a(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
                    final int _cursorIndexOfThreadName = _cursor.getColumnIndexOrThrow("threadName");
                    final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stackTrace");
                    final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
                    final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
                    final int _cursorIndexOfDevice = _cursor.getColumnIndexOrThrow("device");
                    final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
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
                        throw new android.arch.b.b.b_2("Query returned empty result set: " + _statement.a());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.b();
            }
        });
    }
}
