/*
 * Backs the app's SQLite store with nine tables and hands out one data-access object per table
 * group. Room first calls createOpenHelper, whose delegate creates, drops, validates and opens the
 * schema at version 7. The schema is checked against an identity hash kept in room_master_table.
 * On open, the delegate stores the connection, starts the invalidation tracker over the nine
 * tables named in createInvalidationTracker, and then runs the registered callbacks. The DAO
 * getters build each DAO lazily and only once, using this instance as their shared lock, and
 * getAutoMigrations supplies one JsonMigration for upgrades.
 */
package com.weldevo.bestmirror.core.data.local.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.json.JsonMigration;
import app.settings2.SettingsDao;
import app.settings2.SettingsDaoImpl;
import app.userdata.BlockedToCompareDao;
import app.userdata.BlockedToCompareDao_Impl;
import app.userdata.InterestCategoryDao;
import app.userdata.InterestCategoryDao_Impl;
import app.userdata.ReportedCompareReasonDao;
import app.userdata.ReportedCompareReasonDao_Impl;
import app.userdata.ReportedUserReasonDao;
import app.userdata.ReportedUserReasonDao_Impl;
import app.userdata.UserDao;
import app.userdata.UserDao_Impl;
import cache.dao.FrameCacheDao;
import cache.dao.FrameDao_Impl;
import cache.dao.PhotoCacheDao;
import cache.dao.PhotoDao_Impl;
import cache.dao.StickerCacheDao;
import cache.dao.StickerDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.Index;

/**
 * Overrides the nine DAO getters with lazily built implementations and supplies the schema hooks
 * Room needs to create, validate and open the file.
 */
public final class MirrorRoomDatabase_Impl extends MirrorRoomDatabase {

    /**
     * Each DAO field stays null until its getter first runs, and from then on holds one instance
     * for the life of the database. volatile lets the unlocked first read in each getter see an
     * instance fully built by another thread; without it, the double-checked pattern could hand
     * out a partly constructed object.
     */
    public volatile ReportedUserReasonDao_Impl reportedUserReasonDao;
    public volatile BlockedToCompareDao_Impl blockedToCompareDao;
    public volatile PhotoDao_Impl photoDao;
    public volatile FrameDao_Impl frameDao;
    public volatile StickerDao_Impl stickerDao;
    public volatile SettingsDaoImpl settingsDao;
    public volatile UserDao_Impl userDao;
    public volatile InterestCategoryDao_Impl interestCategoryDao;
    public volatile ReportedCompareReasonDao_Impl reportedCompareReasonDao;

    /**
     * Returns a tracker that watches the nine tables created in createAllTables. A table left out
     * of this list cannot be observed through the tracker even if DAOs write to it, so a new
     * entity's table belongs both here and in the schema.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty. The first would map tables to shadow tables and the second would
        // map views to the tables they read; this schema has neither.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(
                this,
                hashMap,
                hashMap2,
                "photos",
                "frames",
                "stickers",
                "settings",
                "user",
                "interest_and_categories",
                "reported_to_compare_reason",
                "reported_user_reason",
                "blocked_to_compare");
    }

    /**
     * Double-checked lazy creation: the fast path returns an existing DAO without locking, so only
     * the first callers ever contend for the monitor.
     */
    @Override
    public final PhotoCacheDao getPhotoDao() {
        if (this.photoDao != null) {
            return this.photoDao;
        }

        // Every getter locks on this same database object, so creating one DAO briefly blocks the
        // creation of any other.
        synchronized (this) {
            // Re-checked under the lock. If threads A and B both saw null above, A builds the DAO,
            // and B then finds it set here and returns A's instance instead of making a second
            // one.
            if (this.photoDao == null) {
                this.photoDao = new PhotoDao_Impl(this);
            }

            return this.photoDao;
        }
    }

    /**
     * Same lazy pattern as getPhotoDao; the sticker DAO is built against this database and
     * returned typed as StickerCacheDao.
     */
    @Override
    public final StickerCacheDao getStickerDao() {
        if (this.stickerDao != null) {
            return this.stickerDao;
        }

        synchronized (this) {
            if (this.stickerDao == null) {
                this.stickerDao = new StickerDao_Impl(this);
            }

            return this.stickerDao;
        }
    }

    /**
     * Lazily builds the DAO for blocked_to_compare rows; as with the others, every later call
     * returns the same object.
     */
    @Override
    public final BlockedToCompareDao getBlockedToCompareDao() {
        if (this.blockedToCompareDao != null) {
            return this.blockedToCompareDao;
        }

        synchronized (this) {
            if (this.blockedToCompareDao == null) {
                this.blockedToCompareDao = new BlockedToCompareDao_Impl(this);
            }

            return this.blockedToCompareDao;
        }
    }

    /**
     * The frames DAO is created once on first request and shared by all callers after that.
     */
    @Override
    public final FrameCacheDao getFrameDao() {
        if (this.frameDao != null) {
            return this.frameDao;
        }

        synchronized (this) {
            if (this.frameDao == null) {
                this.frameDao = new FrameDao_Impl(this);
            }

            return this.frameDao;
        }
    }

    /**
     * The field keeps the concrete UserDao_Impl, while callers see only the UserDao interface.
     */
    @Override
    public final UserDao getUserDao() {
        if (this.userDao != null) {
            return this.userDao;
        }

        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao_Impl(this);
            }

            return this.userDao;
        }
    }

    /**
     * Same double-checked creation for the interest and category DAO; the lock is this database
     * object, shared with every other getter.
     */
    @Override
    public final InterestCategoryDao getInterestCategoryDao() {
        if (this.interestCategoryDao != null) {
            return this.interestCategoryDao;
        }

        synchronized (this) {
            if (this.interestCategoryDao == null) {
                this.interestCategoryDao = new InterestCategoryDao_Impl(this);
            }

            return this.interestCategoryDao;
        }
    }

    /**
     * Lazily creates the DAO for the reported_to_compare_reason table; a second caller waiting on
     * the lock gets the first caller's instance.
     */
    @Override
    public final ReportedCompareReasonDao getReportedCompareReasonDao() {
        if (this.reportedCompareReasonDao != null) {
            return this.reportedCompareReasonDao;
        }

        synchronized (this) {
            if (this.reportedCompareReasonDao == null) {
                this.reportedCompareReasonDao = new ReportedCompareReasonDao_Impl(this);
            }

            return this.reportedCompareReasonDao;
        }
    }

    /**
     * Same pattern for the reported_user_reason DAO, built once and then reused.
     */
    @Override
    public final ReportedUserReasonDao getReportedUserReasonDao() {
        if (this.reportedUserReasonDao != null) {
            return this.reportedUserReasonDao;
        }

        synchronized (this) {
            if (this.reportedUserReasonDao == null) {
                this.reportedUserReasonDao = new ReportedUserReasonDao_Impl(this);
            }

            return this.reportedUserReasonDao;
        }
    }

    /**
     * The settings DAO's implementation class is SettingsDaoImpl, named without the underscore the
     * other eight use; creation follows the same locked, lazy pattern.
     */
    @Override
    public final SettingsDao getSettingsDao() {
        if (this.settingsDao != null) {
            return this.settingsDao;
        }

        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new SettingsDaoImpl(this);
            }

            return this.settingsDao;
        }
    }

    /**
     * Tells Room which type converters each DAO needs supplied through the database builder. All
     * nine DAO interfaces map to an empty list, so none of them depends on a converter provided by
     * the builder.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(PhotoCacheDao.class, Collections.emptyList());
        map.put(FrameCacheDao.class, Collections.emptyList());
        map.put(StickerCacheDao.class, Collections.emptyList());
        map.put(SettingsDao.class, Collections.emptyList());
        map.put(UserDao.class, Collections.emptyList());
        map.put(InterestCategoryDao.class, Collections.emptyList());
        map.put(ReportedCompareReasonDao.class, Collections.emptyList());
        map.put(ReportedUserReasonDao.class, Collections.emptyList());
        map.put(BlockedToCompareDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Builds the SQLite open helper through the factory held in the configuration. The
     * RoomOpenHelper receives the schema delegate below at version 7, the identity hash that
     * createAllTables also writes into room_master_table, and a second hash that is also accepted
     * when comparing. On open, it compares the stored hash with these to detect a schema that
     * changed without a version bump. The two false flags turn off the no-backup-directory and
     * allow-data-loss-on-recovery options of the configuration.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        return databaseConfiguration
                .sqliteOpenHelperFactory
                .create(
                        new SupportSQLiteOpenHelper.Configuration(
                                databaseConfiguration.context,
                                databaseConfiguration.name,
                                new RoomOpenHelper(
                                        databaseConfiguration,
                                        new RoomOpenHelper.Delegate(7) {
                                            // Runs for a new, empty file and again after
                                            // dropAllTables when the schema is rebuilt. Every
                                            // statement uses IF NOT EXISTS, so repeating it on a
                                            // partly built file only adds what is missing.
                                            @Override
                                            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                                                // photos holds only an auto-incremented id and a
                                                // non-null path. AUTOINCREMENT keeps SQLite from
                                                // reusing an id freed by a delete, so ids only grow.
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL)");
                                                // frames has every column that stickers has, plus
                                                // unlockTimeInMillis. All of them are NOT NULL with
                                                // no default, so inserts must supply each value
                                                // apart from the auto-incremented id.
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `frames` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `thumbnailPath` TEXT NOT NULL, `isBought` INTEGER NOT NULL, `unlockTimeInMillis` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedTimeInMillis` INTEGER NOT NULL)");
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `thumbnailPath` TEXT NOT NULL, `isBought` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedTimeInMillis` INTEGER NOT NULL)");
                                                // settings is keyed by an explicit id rather than
                                                // AUTOINCREMENT, so the writer picks the row id.
                                                // Only isNotificationsOn has a default, 1, which
                                                // applies when an insert leaves it out; the schema
                                                // check below expects that same default text.
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `isMirrorReflection` INTEGER NOT NULL, `isAddFrameToPhoto` INTEGER NOT NULL, `isNotificationsOn` INTEGER NOT NULL DEFAULT 1, `isKeepScreenOn` INTEGER NOT NULL, `isHideSliders` INTEGER NOT NULL, `isStartInMinimizeMode` INTEGER NOT NULL, `clickYoutube` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                                                // In user, aboutMe, the three URL columns,
                                                // suspendedUntil and lastWarning may be NULL. The
                                                // last two say DEFAULT NULL explicitly, which the
                                                // schema check records as the text "NULL". isBlocked
                                                // and isSuspended default to 0.
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `username` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL DEFAULT 0, `aboutMe` TEXT, `suspendedUntil` INTEGER DEFAULT NULL, `lastWarning` INTEGER DEFAULT NULL, `interestAndCategories` TEXT NOT NULL, `isSuspended` INTEGER NOT NULL DEFAULT 0, `url` TEXT, `thumbnailUrl` TEXT, `mediumUrl` TEXT, PRIMARY KEY(`id`))");
                                                // The key is the pair (remoteId, languageCode). For
                                                // example, remoteId 5 may appear once with "en" and
                                                // once with "de", but a second (5, "en") row breaks
                                                // the key. The same layout is repeated for both
                                                // reported-reason tables.
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `interest_and_categories` (`remoteId` INTEGER NOT NULL, `name` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`remoteId`, `languageCode`))");
                                                // This separate index serves lookups by languageCode
                                                // alone, which the composite key cannot cover
                                                // because remoteId leads it.
                                                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_interest_and_categories_languageCode` ON `interest_and_categories` (`languageCode`)");
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `reported_to_compare_reason` (`remoteId` INTEGER NOT NULL, `name` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`remoteId`, `languageCode`))");
                                                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_reported_to_compare_reason_languageCode` ON `reported_to_compare_reason` (`languageCode`)");
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `reported_user_reason` (`remoteId` INTEGER NOT NULL, `name` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`remoteId`, `languageCode`))");
                                                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_reported_user_reason_languageCode` ON `reported_user_reason` (`languageCode`)");
                                                // blocked_to_compare has one row per remoteId with a
                                                // non-null status text, and the index supports
                                                // filtering rows by status.
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `blocked_to_compare` (`remoteId` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`remoteId`))");
                                                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_blocked_to_compare_status` ON `blocked_to_compare` (`status`)");
                                                // room_master_table is not in the drop list, so it
                                                // survives dropAllTables; the next statement then
                                                // overwrites its single row.
                                                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                                // INSERT OR REPLACE on row 42 overwrites any stale
                                                // identity hash instead of failing on the existing
                                                // row.
                                                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51b9358b1a61cac2376393fff7504afb')");
                                            }

                                            // Removes the nine entity tables, and their indices go
                                            // with them. RoomOpenHelper calls this when it
                                            // rebuilds the schema instead of migrating, then calls
                                            // createAllTables. IF EXISTS lets an already missing
                                            // table be skipped without error.
                                            @Override
                                            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `photos`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `frames`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `stickers`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `settings`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `interest_and_categories`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `reported_to_compare_reason`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `reported_user_reason`");
                                                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `blocked_to_compare`");
                                                // mCallbacks is null when no callback was
                                                // registered, hence the guard before the loop.
                                                List list = MirrorRoomDatabase_Impl.this.mCallbacks;
                                                if (list != null) {
                                                    int size = list.size();
                                                    for (int i = 0; i < size; i++) {
                                                        // Callbacks have no action for this event; each one is only null-checked.
                                                        ((Callback) MirrorRoomDatabase_Impl.this.mCallbacks.get(i)).getClass();
                                                    }
                                                }
                                            }

                                            // Runs after the tables of a brand-new file are
                                            // created; here it only walks the callbacks.
                                            @Override
                                            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                                                List list = MirrorRoomDatabase_Impl.this.mCallbacks;
                                                if (list != null) {
                                                    int size = list.size();
                                                    for (int i = 0; i < size; i++) {
                                                        // Callbacks have no action for this event; each one is only null-checked.
                                                        ((Callback) MirrorRoomDatabase_Impl.this.mCallbacks.get(i)).getClass();
                                                    }
                                                }
                                            }

                                            // The order matters. mDatabase is set first so the
                                            // database object refers to this connection, and the
                                            // invalidation tracker is then set up on it. Only
                                            // after that does each registered callback's onOpen
                                            // run, in list order, with the tracker already
                                            // prepared.
                                            @Override
                                            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                                                MirrorRoomDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                                                MirrorRoomDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                                                List list = MirrorRoomDatabase_Impl.this.mCallbacks;
                                                if (list != null) {
                                                    int size = list.size();
                                                    for (int i = 0; i < size; i++) {
                                                        ((Callback) MirrorRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                                                    }
                                                }
                                            }

                                            // Nothing has to happen before migrations run.
                                            @Override
                                            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                                            }

                                            @Override
                                            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                                                // After migrations, this clears any FTS sync
                                                // triggers left in the file; none of the tables
                                                // created above is an FTS table, so it can only
                                                // remove leftovers.
                                                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
                                            }

                                            // Compares the expected shape of each table with what
                                            // TableInfo.read finds in the open file, in this
                                            // order: photos, frames, stickers, settings, user, the
                                            // three language-keyed tables, then
                                            // blocked_to_compare. The first mismatch returns a
                                            // failing result naming the table and its entity class
                                            // with both descriptions, and later tables are not
                                            // checked. RoomOpenHelper treats a failing result as
                                            // an error.
                                            @Override
                                            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
                                                // Initial capacities equal each table's column
                                                // count, for example 2 for photos, 7 for frames and
                                                // 12 for user.
                                                HashMap hashMap = new HashMap(2);
                                                // The Column arguments are the name, type, not-null
                                                // flag, primary-key position (0 for none), default
                                                // text and a last field that is always 1 here. For
                                                // example, photos.id is 1, so it is the sole key
                                                // column, and path is 0.
                                                hashMap.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                hashMap.put("path", new Column("path", "TEXT", true, 0, null, 1));
                                                // The two empty sets state that photos has no
                                                // foreign keys and no indices.
                                                TableInfo compile = new TableInfo("photos", hashMap, new HashSet(0), new HashSet(0));
                                                // The read reflects the file as it is now, including
                                                // changes made by any migration that just ran.
                                                TableInfo read = TableInfo.read(connection, "photos");
                                                if (!compile.equals(read)) {
                                                    // The message shows both descriptions, so the
                                                    // differing column, key or default can be spotted by
                                                    // comparing them.
                                                    return new RoomOpenHelper.ValidationResult(false, "photos(com.weldevo.bestmirror.core.data.local.room.model.PhotoCached).\n Expected:\n" + compile + "\n Found:\n" + read);
                                                }
                                                HashMap hashMap2 = new HashMap(7);
                                                hashMap2.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                hashMap2.put("path", new Column("path", "TEXT", true, 0, null, 1));
                                                hashMap2.put("thumbnailPath", new Column("thumbnailPath", "TEXT", true, 0, null, 1));
                                                hashMap2.put("isBought", new Column("isBought", "INTEGER", true, 0, null, 1));
                                                hashMap2.put("unlockTimeInMillis", new Column("unlockTimeInMillis", "INTEGER", true, 0, null, 1));
                                                hashMap2.put("sortOrder", new Column("sortOrder", "INTEGER", true, 0, null, 1));
                                                hashMap2.put("updatedTimeInMillis", new Column("updatedTimeInMillis", "INTEGER", true, 0, null, 1));
                                                // frames expects seven columns, with id as its only
                                                // key column, and no foreign keys or indices.
                                                TableInfo compile2 = new TableInfo("frames", hashMap2, new HashSet(0), new HashSet(0));
                                                TableInfo read2 = TableInfo.read(connection, "frames");
                                                if (!compile2.equals(read2)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "frames(com.weldevo.bestmirror.core.data.local.room.model.FrameCached).\n Expected:\n" + compile2 + "\n Found:\n" + read2);
                                                }
                                                HashMap hashMap3 = new HashMap(6);
                                                hashMap3.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                hashMap3.put("path", new Column("path", "TEXT", true, 0, null, 1));
                                                hashMap3.put("thumbnailPath", new Column("thumbnailPath", "TEXT", true, 0, null, 1));
                                                hashMap3.put("isBought", new Column("isBought", "INTEGER", true, 0, null, 1));
                                                hashMap3.put("sortOrder", new Column("sortOrder", "INTEGER", true, 0, null, 1));
                                                hashMap3.put("updatedTimeInMillis", new Column("updatedTimeInMillis", "INTEGER", true, 0, null, 1));
                                                // stickers expects the frames layout without
                                                // unlockTimeInMillis.
                                                TableInfo compile3 = new TableInfo("stickers", hashMap3, new HashSet(0), new HashSet(0));
                                                TableInfo read3 = TableInfo.read(connection, "stickers");
                                                if (!compile3.equals(read3)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "stickers(com.weldevo.bestmirror.core.data.local.room.model.StickerCached).\n Expected:\n" + compile3 + "\n Found:\n" + read3);
                                                }
                                                HashMap hashMap4 = new HashMap(8);
                                                hashMap4.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                hashMap4.put("isMirrorReflection", new Column("isMirrorReflection", "INTEGER", true, 0, null, 1));
                                                hashMap4.put("isAddFrameToPhoto", new Column("isAddFrameToPhoto", "INTEGER", true, 0, null, 1));
                                                // The default "1" mirrors DEFAULT 1 in the settings
                                                // CREATE statement. Columns without a default pass
                                                // null here.
                                                hashMap4.put("isNotificationsOn", new Column("isNotificationsOn", "INTEGER", true, 0, "1", 1));
                                                hashMap4.put("isKeepScreenOn", new Column("isKeepScreenOn", "INTEGER", true, 0, null, 1));
                                                hashMap4.put("isHideSliders", new Column("isHideSliders", "INTEGER", true, 0, null, 1));
                                                hashMap4.put("isStartInMinimizeMode", new Column("isStartInMinimizeMode", "INTEGER", true, 0, null, 1));
                                                hashMap4.put("clickYoutube", new Column("clickYoutube", "INTEGER", true, 0, null, 1));
                                                TableInfo compile4 = new TableInfo("settings", hashMap4, new HashSet(0), new HashSet(0));
                                                TableInfo read4 = TableInfo.read(connection, "settings");
                                                if (!compile4.equals(read4)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "settings(com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached).\n Expected:\n" + compile4 + "\n Found:\n" + read4);
                                                }
                                                // user has 12 expected columns, and id is the single
                                                // key column.
                                                HashMap hashMap5 = new HashMap(12);
                                                hashMap5.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                hashMap5.put("remoteId", new Column("remoteId", "INTEGER", true, 0, null, 1));
                                                hashMap5.put("username", new Column("username", "TEXT", true, 0, null, 1));
                                                hashMap5.put("isBlocked", new Column("isBlocked", "INTEGER", true, 0, "0", 1));
                                                // The false in the third argument marks aboutMe as
                                                // nullable, matching the missing NOT NULL in the
                                                // CREATE statement.
                                                hashMap5.put("aboutMe", new Column("aboutMe", "TEXT", false, 0, null, 1));
                                                // For a nullable column declared DEFAULT NULL, the
                                                // expected default is the string "NULL" rather than
                                                // a Java null.
                                                hashMap5.put("suspendedUntil", new Column("suspendedUntil", "INTEGER", false, 0, "NULL", 1));
                                                hashMap5.put("lastWarning", new Column("lastWarning", "INTEGER", false, 0, "NULL", 1));
                                                hashMap5.put("interestAndCategories", new Column("interestAndCategories", "TEXT", true, 0, null, 1));
                                                hashMap5.put("isSuspended", new Column("isSuspended", "INTEGER", true, 0, "0", 1));
                                                hashMap5.put("url", new Column("url", "TEXT", false, 0, null, 1));
                                                hashMap5.put("thumbnailUrl", new Column("thumbnailUrl", "TEXT", false, 0, null, 1));
                                                hashMap5.put("mediumUrl", new Column("mediumUrl", "TEXT", false, 0, null, 1));
                                                TableInfo compile5 = new TableInfo("user", hashMap5, new HashSet(0), new HashSet(0));
                                                TableInfo read5 = TableInfo.read(connection, "user");
                                                if (!compile5.equals(read5)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "user(com.weldevo.bestmirror.features.revision.core.data.local.model.UserCached).\n Expected:\n" + compile5 + "\n Found:\n" + read5);
                                                }
                                                HashMap hashMap6 = new HashMap(3);
                                                // Key positions 1 and 2 encode the order of the
                                                // composite key: remoteId first, languageCode
                                                // second, as in PRIMARY KEY(`remoteId`,
                                                // `languageCode`).
                                                hashMap6.put("remoteId", new Column("remoteId", "INTEGER", true, 1, null, 1));
                                                hashMap6.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                hashMap6.put("languageCode", new Column("languageCode", "TEXT", true, 2, null, 1));
                                                // The first set holds foreign keys, of which there
                                                // are none; the second holds the single index.
                                                HashSet hashSet = new HashSet(0);
                                                HashSet hashSet2 = new HashSet(1);
                                                // The Index arguments are the name, a unique flag of
                                                // false, the indexed columns and their sort orders;
                                                // the name matches the one in the CREATE INDEX
                                                // statement.
                                                hashSet2.add(new Index("index_interest_and_categories_languageCode", false, Arrays.asList("languageCode"), Arrays.asList("ASC")));
                                                TableInfo compile6 = new TableInfo("interest_and_categories", hashMap6, hashSet, hashSet2);
                                                TableInfo read6 = TableInfo.read(connection, "interest_and_categories");
                                                if (!compile6.equals(read6)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "interest_and_categories(com.weldevo.bestmirror.features.revision.core.data.local.model.InterestAndCategoryCached).\n Expected:\n" + compile6 + "\n Found:\n" + read6);
                                                }
                                                // Same expected layout as interest_and_categories,
                                                // checked here for the reported_to_compare_reason
                                                // table.
                                                HashMap hashMap7 = new HashMap(3);
                                                hashMap7.put("remoteId", new Column("remoteId", "INTEGER", true, 1, null, 1));
                                                hashMap7.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                hashMap7.put("languageCode", new Column("languageCode", "TEXT", true, 2, null, 1));
                                                HashSet hashSet3 = new HashSet(0);
                                                HashSet hashSet4 = new HashSet(1);
                                                hashSet4.add(new Index("index_reported_to_compare_reason_languageCode", false, Arrays.asList("languageCode"), Arrays.asList("ASC")));
                                                TableInfo compile7 = new TableInfo("reported_to_compare_reason", hashMap7, hashSet3, hashSet4);
                                                TableInfo read7 = TableInfo.read(connection, "reported_to_compare_reason");
                                                if (!compile7.equals(read7)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "reported_to_compare_reason(com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedToCompareReasonCached).\n Expected:\n" + compile7 + "\n Found:\n" + read7);
                                                }
                                                // The same layout again, for reported_user_reason,
                                                // with its own index name.
                                                HashMap hashMap8 = new HashMap(3);
                                                hashMap8.put("remoteId", new Column("remoteId", "INTEGER", true, 1, null, 1));
                                                hashMap8.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                hashMap8.put("languageCode", new Column("languageCode", "TEXT", true, 2, null, 1));
                                                HashSet hashSet5 = new HashSet(0);
                                                HashSet hashSet6 = new HashSet(1);
                                                hashSet6.add(new Index("index_reported_user_reason_languageCode", false, Arrays.asList("languageCode"), Arrays.asList("ASC")));
                                                TableInfo compile8 = new TableInfo("reported_user_reason", hashMap8, hashSet5, hashSet6);
                                                TableInfo read8 = TableInfo.read(connection, "reported_user_reason");
                                                if (!compile8.equals(read8)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "reported_user_reason(com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedUserReasonCached).\n Expected:\n" + compile8 + "\n Found:\n" + read8);
                                                }
                                                // blocked_to_compare expects two columns, with
                                                // remoteId as its only key column.
                                                HashMap hashMap9 = new HashMap(2);
                                                hashMap9.put("remoteId", new Column("remoteId", "INTEGER", true, 1, null, 1));
                                                hashMap9.put("status", new Column("status", "TEXT", true, 0, null, 1));
                                                HashSet hashSet7 = new HashSet(0);
                                                HashSet hashSet8 = new HashSet(1);
                                                // The table expects one non-unique ascending index
                                                // on status and no foreign keys.
                                                hashSet8.add(new Index("index_blocked_to_compare_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                                                TableInfo compile9 = new TableInfo("blocked_to_compare", hashMap9, hashSet7, hashSet8);
                                                TableInfo read9 = TableInfo.read(connection, "blocked_to_compare");
                                                if (!compile9.equals(read9)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "blocked_to_compare(com.weldevo.bestmirror.features.revision.core.data.local.model.BlockedToCompareCached).\n Expected:\n" + compile9 + "\n Found:\n" + read9);
                                                }
                                                // Reached only when all nine tables matched.
                                                return new RoomOpenHelper.ValidationResult(true, null);
                                            }
                                        },
                                        "51b9358b1a61cac2376393fff7504afb",
                                        "727401a02983cd47ff569accf917e3b5"),
                                false,
                                false));
    }

    /**
     * Returns a one-element list holding a new JsonMigration, built fresh on each call; the result
     * is the same whatever autoMigrationSpecs contains.
     */
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[]{new JsonMigration()});
    }

    /**
     * The set is empty, so no auto-migration here asks the builder for a spec instance.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
