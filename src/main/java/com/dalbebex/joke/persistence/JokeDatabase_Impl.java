package com.dalbebex.joke.persistence;

import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class JokeDatabase_Impl extends JokeDatabase {
  /**
   * volatile pairs with the double-checked lock in jokeDao, so other threads never see a
   * half-built DAO.
   */
  private volatile JokeDao _jokeDao;

  private volatile UncaughtErrorDao _uncaughtErrorDao;

  @Override
  protected android.arch.b.a.c b(android.arch.b.b.a_2 configuration) {
    final android.arch.b.b.h _openHelper = new android.arch.b.b.h(configuration, new android.arch.b.b.h.a_2(1) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        // Drops both tables, which loses every stored joke and error row.
        _db.c("DROP TABLE IF EXISTS `Joke`");
        _db.c("DROP TABLE IF EXISTS `UncaughtError`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // Joke ids are given by the caller, with no autoincrement, while UncaughtError ids are
        // generated. categoryId and language are NOT NULL.
        _db.c("CREATE TABLE IF NOT EXISTS `Joke` (`id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `categoryId` INTEGER NOT NULL, `language` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `UncaughtError` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `threadName` TEXT, `stackTrace` TEXT, `errorMessage` TEXT, `appVersion` TEXT, `device` TEXT, `brand` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the first hash argument below; the
        // two stay equal.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f531354702f11d4e08d758160a985421\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // Field a is set before a(_db) and the c_3 callbacks run, so anything they reach already
        // sees this connection.
        JokeDatabase_Impl.this.a = _db;
        JokeDatabase_Impl.this.a(_db);
        if (JokeDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = JokeDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            JokeDatabase_Impl.this.c_3.get(_i).b(_db);
          }
        }
      }

      // Each registered callback is told about the connection; nothing runs when c_3 is null.
      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        if (JokeDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = JokeDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            JokeDatabase_Impl.this.c_3.get(_i).a(_db);
          }
        }
      }

      // Compares the actual tables with the expected layout and throws IllegalStateException
      // showing both. These column lists must match the CREATE TABLE statements above, column for
      // column, or this check fails.
      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsJoke = new HashMap<String, android.arch.b.b.b.a_2.a_3>(5);
        _columnsJoke.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsJoke.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsJoke.put("content", new android.arch.b.b.b.a_2.a_3("content", "TEXT", false, 0));
        _columnsJoke.put("categoryId", new android.arch.b.b.b.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsJoke.put("language", new android.arch.b.b.b.a_2.a_3("language", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysJoke = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d> _indicesJoke = new HashSet<android.arch.b.b.b.a_2.d>(0);
        final android.arch.b.b.b.a_2 _infoJoke = new android.arch.b.b.b.a_2("Joke", _columnsJoke, _foreignKeysJoke, _indicesJoke);
        final android.arch.b.b.b.a_2 _existingJoke = android.arch.b.b.b.a_2.a(_db, "Joke");
        if (! _infoJoke.equals(_existingJoke)) {
          throw new IllegalStateException("Migration didn't properly handle Joke(com.dalbebex.joke.persistence.Joke).\n"
                  + " Expected:\n" + _infoJoke + "\n"
                  + " Found:\n" + _existingJoke);
        }
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsUncaughtError = new HashMap<String, android.arch.b.b.b.a_2.a_3>(8);
        _columnsUncaughtError.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsUncaughtError.put("timeStamp", new android.arch.b.b.b.a_2.a_3("timeStamp", "INTEGER", true, 0));
        _columnsUncaughtError.put("threadName", new android.arch.b.b.b.a_2.a_3("threadName", "TEXT", false, 0));
        _columnsUncaughtError.put("stackTrace", new android.arch.b.b.b.a_2.a_3("stackTrace", "TEXT", false, 0));
        _columnsUncaughtError.put("errorMessage", new android.arch.b.b.b.a_2.a_3("errorMessage", "TEXT", false, 0));
        _columnsUncaughtError.put("appVersion", new android.arch.b.b.b.a_2.a_3("appVersion", "TEXT", false, 0));
        _columnsUncaughtError.put("device", new android.arch.b.b.b.a_2.a_3("device", "TEXT", false, 0));
        _columnsUncaughtError.put("brand", new android.arch.b.b.b.a_2.a_3("brand", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysUncaughtError = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d> _indicesUncaughtError = new HashSet<android.arch.b.b.b.a_2.d>(0);
        final android.arch.b.b.b.a_2 _infoUncaughtError = new android.arch.b.b.b.a_2("UncaughtError", _columnsUncaughtError, _foreignKeysUncaughtError, _indicesUncaughtError);
        final android.arch.b.b.b.a_2 _existingUncaughtError = android.arch.b.b.b.a_2.a(_db, "UncaughtError");
        if (! _infoUncaughtError.equals(_existingUncaughtError)) {
          throw new IllegalStateException("Migration didn't properly handle UncaughtError(com.dalbebex.joke.persistence.audit.UncaughtError).\n"
                  + " Expected:\n" + _infoUncaughtError + "\n"
                  + " Found:\n" + _existingUncaughtError);
        }
      }
    }, "f531354702f11d4e08d758160a985421", "39ad92587b9fb03a1629966dd830d85c");
    final android.arch.b.a.c.b_2 _sqliteConfig = android.arch.b.a.c.b_2.a(configuration.b).a(configuration.c).a(_openHelper).a();
    final android.arch.b.a.c _db = configuration.a.a(_sqliteConfig);
    return _db;
  }

  @Override
  protected android.arch.b.b.d c() {
    // Both table names are passed, so d covers exactly Joke and UncaughtError.
    return new android.arch.b.b.d(this, "Joke","UncaughtError");
  }

  @Override
  public JokeDao jokeDao() {
    // Double-checked creation: at most one JokeDao_Impl is created per database, and the lock is
    // taken only on first use.
    if (_jokeDao != null) {
      return _jokeDao;
    } else {
      synchronized(this) {
        if(_jokeDao == null) {
          _jokeDao = new JokeDao_Impl(this);
        }
        return _jokeDao;
      }
    }
  }

  @Override
  public UncaughtErrorDao errorDao() {
    if (_uncaughtErrorDao != null) {
      return _uncaughtErrorDao;
    } else {
      synchronized(this) {
        if(_uncaughtErrorDao == null) {
          _uncaughtErrorDao = new UncaughtErrorDaoImpl(this);
        }
        return _uncaughtErrorDao;
      }
    }
  }
}
