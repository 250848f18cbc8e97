/*
 * Implements the tutorial-video cache on Room. createOpenHelper builds the SQLite helper whose
 * delegate creates, drops, opens and validates the four tables; the remaining overrides report the
 * tracked tables, type converters and migrations Room asks for. Room calls createOpenHelper and
 * createInvalidationTracker while the database is being built. After that, the DAO getters hand
 * out one DAO per table, created on first use and shared by all callers, under the interface types
 * YoutubeDatabase declares. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.weldevo.bestmirror.features.youtube.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.dao.SyncChannel;
import app.cache.dao.SyncListener;
import app.cache.dao.SyncSource;
import app.cache.dao.SyncStore;
import app.cache.dao.TagCachedDao;
import app.cache.dao.TagGroupCachedDao;
import app.cache.dao.UserSettingsCachedDao;
import app.cache.dao.VideoCachedDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of YoutubeDatabase, schema version 1, four tables. The table set appears in
 * the create and drop statements, the invalidation tracker, the validation and clearAllTables.
 */
public final class YoutubeDatabase_Impl extends YoutubeDatabase {
    /**
     * Each DAO is cached here once built. volatile lets the unlocked null check in its getter see
     * a DAO published by another thread.
     */
    public volatile VideoCachedDao videoCachedDao;
    public volatile UserSettingsCachedDao userSettingsCachedDao;
    public volatile TagGroupCachedDao tagGroupCachedDao;
    public volatile TagCachedDao tagCachedDao;

    /**
     * Room calls this once while building the database. The returned helper opens the file on
     * first access, and its callback runs the delegate below on create, open and version change.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. RoomOpenHelper compares it with the version stored in the
        // file to choose between creating, opening and migrating.
        final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column types, NOT NULL flags and primary keys must match the column maps
                // in onValidateSchema exactly, or validation reports a mismatch on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoCached` (`idVideo` TEXT NOT NULL, `title` TEXT NOT NULL, `channelTitle` TEXT NOT NULL, `dateCreate` TEXT NOT NULL, `thumbnails720H` TEXT NOT NULL, `thumbnails480H` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `hit` INTEGER NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`idVideo`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserSettingsCached` (`id` INTEGER NOT NULL, `dateUpdateDatabase` TEXT NOT NULL, `idLikesVideo` TEXT NOT NULL, `chooseTag` TEXT NOT NULL, `historySearchItem` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TagGroupCached` (`idTagGroup` TEXT NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`idTagGroup`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TagCached` (`idTag` TEXT NOT NULL, `title` TEXT NOT NULL, `tagGroupId` TEXT NOT NULL, PRIMARY KEY(`idTag`))");
                // room_master_table keeps one row, id 42, holding the identity hash. On later
                // opens RoomOpenHelper reads it back and compares it with the hash passed at
                // construction, so a schema change without a version change is caught.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c6e0f1b27d4e58c9f0a1b2c3d4e5f6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when Room falls back to destroying the data instead of migrating; the
                // callbacks are told afterwards.
                db.execSQL("DROP TABLE IF EXISTS `VideoCached`");
                db.execSQL("DROP TABLE IF EXISTS `UserSettingsCached`");
                db.execSQL("DROP TABLE IF EXISTS `TagGroupCached`");
                db.execSQL("DROP TABLE IF EXISTS `TagCached`");
                // The null check covers a database built without callbacks; the same guard appears
                // in onCreate and onOpen.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs only when the file is first created, after createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // mDatabase and the invalidation tracker are set up before any callback runs, so
            // whatever a callback does meets a ready database.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to restore here: none of the four create statements declares an FTS table or
            // view.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Checks the tables in order and returns the first mismatch. RoomOpenHelper fails the
            // open with that message instead of running on wrong columns.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsVideoCached = new HashMap<>(9);
                // Column arguments: name, SQL type, not null, position in the primary key (1 for
                // the single key column, 0 otherwise), default value, and where the definition
                // came from.
                _columnsVideoCached.put("idVideo", new TableInfo.Column("idVideo", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("dateCreate", new TableInfo.Column("dateCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("thumbnails720H", new TableInfo.Column("thumbnails720H", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("thumbnails480H", new TableInfo.Column("thumbnails480H", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("hit", new TableInfo.Column("hit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoCached.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The entity name is used only in the mismatch message.
                RoomOpenHelper.ValidationResult _result = validate(db, "VideoCached", "cache.VideoCached", _columnsVideoCached);
                if (!_result.isValid) {
                    return _result;
                }
                final HashMap<String, TableInfo.Column> _columnsUserSettingsCached = new HashMap<>(5);
                _columnsUserSettingsCached.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettingsCached.put("dateUpdateDatabase", new TableInfo.Column("dateUpdateDatabase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettingsCached.put("idLikesVideo", new TableInfo.Column("idLikesVideo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettingsCached.put("chooseTag", new TableInfo.Column("chooseTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettingsCached.put("historySearchItem", new TableInfo.Column("historySearchItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _result = validate(db, "UserSettingsCached", "cache.UserSettingsCached", _columnsUserSettingsCached);
                if (!_result.isValid) {
                    return _result;
                }
                final HashMap<String, TableInfo.Column> _columnsTagGroupCached = new HashMap<>(3);
                _columnsTagGroupCached.put("idTagGroup", new TableInfo.Column("idTagGroup", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTagGroupCached.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTagGroupCached.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _result = validate(db, "TagGroupCached", "cache.TagGroupCached", _columnsTagGroupCached);
                if (!_result.isValid) {
                    return _result;
                }
                final HashMap<String, TableInfo.Column> _columnsTagCached = new HashMap<>(3);
                _columnsTagCached.put("idTag", new TableInfo.Column("idTag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTagCached.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTagCached.put("tagGroupId", new TableInfo.Column("tagGroupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The last table's result is returned as is, valid or not.
                return validate(db, "TagCached", "cache.TagCached", _columnsTagCached);
            }
        };
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, _delegate, "a3c6e0f1b27d4e58c9f0a1b2c3d4e5f6", "a3c6e0f1b27d4e58c9f0a1b2c3d4e5f6");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Compares the table found in the file with the one the entity describes.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String entity, HashMap<String, TableInfo.Column> columns) {
        // The expected table has no foreign keys or indices, as in the create statements.
        // TableInfo.read loads what the file really holds, and equals compares the two.
        final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, table);
        if (!_info.equals(_existing)) {
            // Gives a message such as "VideoCached(cache.VideoCached)" followed by both table
            // descriptions, for tracking down the differing column.
            return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Room watches these four tables to notify observers when their rows change. There are no
     * shadow (FTS) tables and no views, hence the two empty maps.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoCached", "UserSettingsCached", "TagGroupCached", "TagCached");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes commit together or not at all; the finally ends the transaction
            // even if one of them throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoCached`");
            _db.execSQL("DELETE FROM `UserSettingsCached`");
            _db.execSQL("DELETE FROM `TagGroupCached`");
            _db.execSQL("DELETE FROM `TagCached`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint of the write-ahead log followed by VACUUM lets the freed pages
            // leave the file. VACUUM cannot run inside a transaction, so it is skipped when the
            // caller already had one open around this call.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // None of the four DAO types requires a type converter, so each maps to an empty list.
        _typeConvertersMap.put(SyncStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SyncChannel.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SyncSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SyncListener.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Schema version 1 has no auto-migrations, so there are no specs here and no migrations
        // below.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public SyncStore videoCacheDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists. The second
        // check, under the lock, stops two threads that both saw null from building two DAOs. The
        // other three getters follow the same pattern.
        if (videoCachedDao != null) {
            return videoCachedDao;
        }
        synchronized (this) {
            if (videoCachedDao == null) {
                videoCachedDao = new VideoCachedDao(this);
            }
            return videoCachedDao;
        }
    }

    @Override
    public SyncChannel playlistCacheDao() {
        // Returns the UserSettingsCached DAO under the SyncChannel type.
        if (userSettingsCachedDao != null) {
            return userSettingsCachedDao;
        }
        synchronized (this) {
            if (userSettingsCachedDao == null) {
                userSettingsCachedDao = new UserSettingsCachedDao(this);
            }
            return userSettingsCachedDao;
        }
    }

    @Override
    public SyncSource channelCacheDao() {
        // Returns the TagGroupCached DAO under the SyncSource type.
        if (tagGroupCachedDao != null) {
            return tagGroupCachedDao;
        }
        synchronized (this) {
            if (tagGroupCachedDao == null) {
                tagGroupCachedDao = new TagGroupCachedDao(this);
            }
            return tagGroupCachedDao;
        }
    }

    @Override
    public SyncListener recommendationCacheDao() {
        // Returns the TagCached DAO under the SyncListener type.
        if (tagCachedDao != null) {
            return tagCachedDao;
        }
        synchronized (this) {
            if (tagCachedDao == null) {
                tagCachedDao = new TagCachedDao(this);
            }
            return tagCachedDao;
        }
    }
}
