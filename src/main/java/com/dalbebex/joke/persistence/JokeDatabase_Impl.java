/*
 * Room database implementation for schema version 1 with the Joke and UncaughtError tables.
 * createOpenHelper wires a delegate that creates, drops and validates both tables and forwards
 * open and create events to registered callbacks. The invalidation tracker watches the same two
 * tables, so observed DAO queries refresh after writes. Each DAO is built lazily, once per
 * database instance, on first request.
 */
package com.dalbebex.joke.persistence;

import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class JokeDatabase_Impl extends JokeDatabase {
  /**
   * volatile, so a DAO published inside the lock is seen fully built by threads that read it
   * without locking.
   */
  private volatile JokeDao _jokeDao;

  private volatile UncaughtErrorDao _uncaughtErrorDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version; the first hash string is the one written into
    // room_master_table below, and RoomOpenHelper checks the stored value against it when the
    // database opens.
    final android.arch.persistence.room.RoomOpenHelper _openHelper = new android.arch.persistence.room.RoomOpenHelper(configuration, new android.arch.persistence.room.RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Both entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Joke`");
        _db.execSQL("DROP TABLE IF EXISTS `UncaughtError`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // These CREATE statements must agree with the column tables built in validateMigration,
        // including which columns are NOT NULL and that id is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Joke` (`id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `categoryId` INTEGER NOT NULL, `language` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UncaughtError` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `threadName` TEXT, `stackTrace` TEXT, `errorMessage` TEXT, `appVersion` TEXT, `device` TEXT, `brand` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps a single row, id 42, holding the schema hash; INSERT OR REPLACE
        // overwrites it instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f531354702f11d4e08d758160a985421\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before user callbacks run, so
        // callbacks and observed queries see an open, tracked database.
        JokeDatabase_Impl.this.mDatabase = _db;
        JokeDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (JokeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JokeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            JokeDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables.
        if (JokeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JokeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            JokeDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsJoke = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        // Column arguments are name, type, NOT NULL flag and primary-key position; 1 marks id as
        // the first key column, and 0 means not part of the key.
        _columnsJoke.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsJoke.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", false, 0));
        _columnsJoke.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsJoke.put("categoryId", new android.arch.persistence.room.util.TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsJoke.put("language", new android.arch.persistence.room.util.TableInfo.Column("language", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysJoke = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesJoke = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoJoke = new android.arch.persistence.room.util.TableInfo("Joke", _columnsJoke, _foreignKeysJoke, _indicesJoke);
        final android.arch.persistence.room.util.TableInfo _existingJoke = android.arch.persistence.room.util.TableInfo.read(_db, "Joke");
        // Any difference between the expected layout and the table on disk, such as a missing or
        // retyped column, stops opening with an IllegalStateException listing both.
        if (! _infoJoke.equals(_existingJoke)) {
          throw new IllegalStateException("Migration didn't properly handle Joke(com.dalbebex.joke.persistence.Joke).\n"
                  + " Expected:\n" + _infoJoke + "\n"
                  + " Found:\n" + _existingJoke);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUncaughtError = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(8);
        _columnsUncaughtError.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUncaughtError.put("timeStamp", new android.arch.persistence.room.util.TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsUncaughtError.put("threadName", new android.arch.persistence.room.util.TableInfo.Column("threadName", "TEXT", false, 0));
        _columnsUncaughtError.put("stackTrace", new android.arch.persistence.room.util.TableInfo.Column("stackTrace", "TEXT", false, 0));
        _columnsUncaughtError.put("errorMessage", new android.arch.persistence.room.util.TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsUncaughtError.put("appVersion", new android.arch.persistence.room.util.TableInfo.Column("appVersion", "TEXT", false, 0));
        _columnsUncaughtError.put("device", new android.arch.persistence.room.util.TableInfo.Column("device", "TEXT", false, 0));
        _columnsUncaughtError.put("brand", new android.arch.persistence.room.util.TableInfo.Column("brand", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUncaughtError = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUncaughtError = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoUncaughtError = new android.arch.persistence.room.util.TableInfo("UncaughtError", _columnsUncaughtError, _foreignKeysUncaughtError, _indicesUncaughtError);
        final android.arch.persistence.room.util.TableInfo _existingUncaughtError = android.arch.persistence.room.util.TableInfo.read(_db, "UncaughtError");
        if (! _infoUncaughtError.equals(_existingUncaughtError)) {
          throw new IllegalStateException("Migration didn't properly handle UncaughtError(com.dalbebex.joke.persistence.audit.UncaughtError).\n"
                  + " Expected:\n" + _infoUncaughtError + "\n"
                  + " Found:\n" + _existingUncaughtError);
        }
      }
    }, "f531354702f11d4e08d758160a985421", "39ad92587b9fb03a1629966dd830d85c");
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Table names here must match the ones queried, since invalidation is tracked by table name;
    // JokeDao_Impl.observeAllIds listens on Joke.
    return new android.arch.persistence.room.InvalidationTracker(this, "Joke","UncaughtError");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting and vacuuming touch disk.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so the tables are cleared together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Joke`");
      _db.execSQL("DELETE FROM `UncaughtError`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the full WAL checkpoint writes pending pages into the main
      // file; VACUUM then shrinks it, but only when no outer transaction is open, since SQLite
      // cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public JokeDao jokeDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and the
    // second check inside synchronized keeps two threads from building two DAOs.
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
