/*
 * Concrete Room database over two tables, `photos` and `frames`, at schema version 1. Callers get
 * DAOs through frameDao() and photoDao(), each built once on first use and then shared.
 * createOpenHelper supplies the steps to create, drop, open and validate the schema, and passes
 * the open callbacks on to any registered callbacks. clearAllTables empties both tables and then
 * compacts the file.
 */
package com.weldevo.bestmirror.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weldevo.bestmirror.repository.room.model.frame.FrameDao;
import com.weldevo.bestmirror.repository.room.model.frame.FrameDao_Impl;
import com.weldevo.bestmirror.repository.room.model.photo.PhotoDao;
import com.weldevo.bestmirror.repository.room.model.photo.PhotoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MirrorRoomDatabase_Impl extends MirrorRoomDatabase {
  /**
   * Volatile so that a DAO assigned inside the lock is seen fully built by threads that read it on
   * the unlocked fast path.
   */
  private volatile PhotoDao photoDao;

  private volatile FrameDao frameDao;

  @Override
  public FrameDao frameDao() {
    // The unlocked check serves most calls; the second check inside the lock makes sure that two
    // threads racing past the first check still create only one FrameDao_Impl.
    if (frameDao != null) {
      return frameDao;
    } else {
      synchronized(this) {
        if(frameDao == null) {
          frameDao = new FrameDao_Impl(this);
        }
        return frameDao;
      }
    }
  }

  @Override
  public PhotoDao photoDao() {
    // Same double-checked pattern as frameDao(), locking on this same instance.
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDao_Impl(this);
        }
        return photoDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so the tracker watches
    // only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "photos","frames");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // Delegate(1) sets schema version 1; the first hash string passed at the end is the same
    // literal that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column names, types and NOT NULL flags must match onValidateSchema exactly, or the
        // next open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frames` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `thumbnailPath` TEXT NOT NULL, `isBought` INTEGER NOT NULL)");
        // room_master_table keeps a single fixed row; INSERT OR REPLACE overwrites it rather than
        // adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ac852198ff7915bc4902ed82d559a81')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables, then tells each registered callback that a destructive
        // migration took place.
        _db.execSQL("DROP TABLE IF EXISTS `photos`");
        _db.execSQL("DROP TABLE IF EXISTS `frames`");
        // mCallbacks may be null when no callbacks were registered; its size is read once and the
        // list is walked by index.
        if (MirrorRoomDatabase_Impl.this.mCallbacks != null) {
          final int _size = MirrorRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MirrorRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once the tables exist in a new database file and forwards the event to each
        // registered callback.
        if (MirrorRoomDatabase_Impl.this.mCallbacks != null) {
          final int _size = MirrorRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MirrorRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker bound to it before the user
        // callbacks run, so any callback that queries already finds both ready.
        MirrorRoomDatabase_Impl.this.mDatabase = _db;
        MirrorRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MirrorRoomDatabase_Impl.this.mCallbacks != null) {
          final int _size = MirrorRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MirrorRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected table layouts with the ones found in the database
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments: name, SQL type, not-null, position in the primary key (1 for id, 0 for
        // the rest) and no default value.
        final HashMap<String, TableInfo.Column> _columnsPhotos = new HashMap<String, TableInfo.Column>(2);
        _columnsPhotos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPhotos.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotos = new TableInfo("photos", _columnsPhotos, _foreignKeysPhotos, _indicesPhotos);
        // TableInfo.read reads the live table layout; equals compares columns, foreign keys and
        // indices, so a change such as a nullable path produces a failure whose message prints
        // both layouts.
        final TableInfo _existingPhotos = TableInfo.read(_db, "photos");
        if (! _infoPhotos.equals(_existingPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "photos(com.weldevo.bestmirror.repository.room.model.photo.PhotoRoomModel).\n"
                  + " Expected:\n" + _infoPhotos + "\n"
                  + " Found:\n" + _existingPhotos);
        }
        // Reached only when `photos` matched; the first table that differs returns at once, and a
        // boolean isBought is stored as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsFrames = new HashMap<String, TableInfo.Column>(4);
        _columnsFrames.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFrames.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsFrames.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", true, 0, null, 1));
        _columnsFrames.put("isBought", new TableInfo.Column("isBought", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrames = new TableInfo("frames", _columnsFrames, _foreignKeysFrames, _indicesFrames);
        final TableInfo _existingFrames = TableInfo.read(_db, "frames");
        if (! _infoFrames.equals(_existingFrames)) {
          return new RoomOpenHelper.ValidationResult(false, "frames(com.weldevo.bestmirror.repository.room.model.frame.FrameRoomModel).\n"
                  + " Expected:\n" + _infoFrames + "\n"
                  + " Found:\n" + _existingFrames);
        }
        // Both tables match the expected layout, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "1ac852198ff7915bc4902ed82d559a81", "89c925720bdbc4df388d0d0792666423");
    // Builds the SQLite helper from the configured factory, using the configured file name and the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context);
    _sqliteConfigBuilder.name(_configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or, if one fails,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `photos`");
      _db.execSQL("DELETE FROM `frames`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws: the transaction is closed, the write-ahead log is fully
      // checkpointed and then the file is compacted.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter classes that its implementation reports it
    // needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhotoDao.class, PhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FrameDao.class, FrameDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
