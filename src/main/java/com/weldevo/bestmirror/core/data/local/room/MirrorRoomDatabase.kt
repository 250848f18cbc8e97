package com.weldevo.bestmirror.core.data.local.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.settings2.SettingsDao
import app.userdata.BlockedToCompareDao
import app.userdata.InterestCategoryDao
import app.userdata.ReportedCompareReasonDao
import app.userdata.ReportedUserReasonDao
import app.userdata.UserDao
import cache.dao.FrameCacheDao
import cache.dao.PhotoCacheDao
import cache.dao.StickerCacheDao

/**
 * The app's own database (schema 7): photos, frames, stickers, settings and the revision tables.
 * MirrorRoomDatabase_Impl holds the schema.
 */
abstract class MirrorRoomDatabase : RoomDatabase() {

    abstract val photoDao: PhotoCacheDao
    abstract val frameDao: FrameCacheDao
    abstract val stickerDao: StickerCacheDao
    abstract val settingsDao: SettingsDao
    abstract val userDao: UserDao
    abstract val interestCategoryDao: InterestCategoryDao
    abstract val reportedCompareReasonDao: ReportedCompareReasonDao
    abstract val reportedUserReasonDao: ReportedUserReasonDao
    abstract val blockedToCompareDao: BlockedToCompareDao

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in TABLES) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    companion object {

        private val TABLES = arrayOf(
            "photos", "frames", "stickers", "settings", "user", "interest_and_categories",
            "reported_to_compare_reason", "reported_user_reason", "blocked_to_compare"
        )

        @Volatile
        private var INSTANCE: MirrorRoomDatabase? = null

        /**
         * One database per process, built from the application context on first use. Its file
         * name differs from the older schema-1 "Database" file, so the two never share a file.
         */
        fun getInstance(context: Context): MirrorRoomDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MirrorRoomDatabase::class.java,
                    "mirror_room_database"
                ).build().also { INSTANCE = it }
            }
    }
}
