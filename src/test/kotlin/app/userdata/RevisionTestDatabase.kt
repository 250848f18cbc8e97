/*
 * A hand-written Room database for tests that creates five tables and exposes their DAOs.
 * Room.inMemoryDatabaseBuilder finds RevisionTestDatabase_Impl by the class name plus the _Impl
 * suffix. That class supplies the open helper that runs the CREATE statements, the invalidation
 * tracker over the same table names, and clearAllTables. DAO flows re-emit only because onOpen
 * starts the invalidation tracker.
 */
package app.userdata

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Test database with the revision tables of schema 7 (same CREATE statements as
 * MirrorRoomDatabase_Impl), so the DAOs of app/userdata run against real SQLite.
 */
abstract class RevisionTestDatabase : RoomDatabase() {
    /**
     * Lazy, so each DAO is built once, on first access, after the builder has initialized the
     * database.
     */
    val interestCategoryDao by lazy { InterestCategoryDao_Impl(this) }
    val reportedCompareReasonDao by lazy { ReportedCompareReasonDao_Impl(this) }
    val reportedUserReasonDao by lazy { ReportedUserReasonDao_Impl(this) }
    val blockedToCompareDao by lazy { BlockedToCompareDao_Impl(this) }
    val userDao by lazy { UserDao_Impl(this) }
}

@Suppress("ClassName")
class RevisionTestDatabase_Impl : RevisionTestDatabase() {
    companion object {
        /**
         * These must match the created tables. The invalidation tracker watches only these names,
         * and clearAllTables empties only these tables.
         */
        private val tables = arrayOf(
            "user", "interest_and_categories", "reported_to_compare_reason", "reported_user_reason", "blocked_to_compare"
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 7 is handed to RoomOpenHelper for the database it opens.
        val delegate = object : RoomOpenHelper.Delegate(7) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The user's interests are one TEXT column, and its image is three nullable URL
                // columns; the flag columns default to 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `username` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL DEFAULT 0, `aboutMe` TEXT, `suspendedUntil` INTEGER DEFAULT NULL, `lastWarning` INTEGER DEFAULT NULL, `interestAndCategories` TEXT NOT NULL, `isSuspended` INTEGER NOT NULL DEFAULT 0, `url` TEXT, `thumbnailUrl` TEXT, `mediumUrl` TEXT, PRIMARY KEY(`id`))")
                // The primary key is remoteId plus languageCode, so one id can hold a row per
                // language. The two reason tables below use the same key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `interest_and_categories` (`remoteId` INTEGER NOT NULL, `name` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`remoteId`, `languageCode`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `reported_to_compare_reason` (`remoteId` INTEGER NOT NULL, `name` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`remoteId`, `languageCode`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `reported_user_reason` (`remoteId` INTEGER NOT NULL, `name` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`remoteId`, `languageCode`))")
                // At most one status per remote id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_to_compare` (`remoteId` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`remoteId`))")
            }

            // Left empty: a fresh in-memory database goes through createAllTables and never needs
            // its tables dropped.
            override fun dropAllTables(db: SupportSQLiteDatabase) = Unit
            override fun onCreate(db: SupportSQLiteDatabase) = Unit
            // Stores the opened database and starts the invalidation tracker. Without these, flows
            // from the DAOs would not see writes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }
        // config.name is null for an in-memory builder, so the SQLite helper opens an unnamed
        // in-memory database.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(RoomOpenHelper(config, delegate, "test", "test"))
                .build()
        )
    }

    /**
     * Spreads the table array into the tracker's vararg parameter.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, *tables)

    /**
     * Deletes every row of each listed table through the writable database; the tables themselves
     * stay.
     */
    override fun clearAllTables() = tables.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
}
