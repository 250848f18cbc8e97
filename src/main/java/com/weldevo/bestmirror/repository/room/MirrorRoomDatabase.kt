/*
 * Holds the app's Room database, with a frame table and a photo table, as one lazily built
 * process-wide instance. The first time the database file is created, a callback seeds the frame
 * table from FrameSource. Seeding runs in a background coroutine, so early readers may briefly
 * find no frames.
 */
package com.weldevo.bestmirror.repository.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.weldevo.bestmirror.common.FrameSource
import com.weldevo.bestmirror.repository.room.model.frame.FrameDao
import com.weldevo.bestmirror.repository.room.model.frame.FrameRoomModel
import com.weldevo.bestmirror.repository.room.model.photo.PhotoDao
import com.weldevo.bestmirror.repository.room.model.photo.PhotoRoomModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(entities = [FrameRoomModel::class, PhotoRoomModel::class], version = 1, exportSchema = false)
abstract class MirrorRoomDatabase : RoomDatabase() {

    abstract fun frameDao(): FrameDao

    abstract fun photoDao(): PhotoDao

    companion object {

        @Volatile
        private var INSTANCE: MirrorRoomDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads from each building one.
         */
        fun getInstance(context: Context): MirrorRoomDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: createDatabase(context).also { INSTANCE = it }
            }


        private fun createDatabase(context: Context): MirrorRoomDatabase {
            val callback = CreateCallback(context)

            // The application context keeps the singleton from holding on to an activity.
            return Room.databaseBuilder(context.applicationContext, MirrorRoomDatabase::class.java, "Database")
                .addCallback(callback)
                .build()
        }

        class CreateCallback(private val context: Context) : RoomDatabase.Callback() {

            /**
             * Room calls this only when the database file is first created, not on later opens.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // This launches rather than inserting inline, so creation does not wait for the
                // frames to be inserted.
                GlobalScope.launch {
                    getInstance(context).populateDatabase(context)
                }
            }
        }
    }

    suspend fun populateDatabase(context: Context) {
        seedFrames(context)
    }

    private suspend fun seedFrames(context: Context) {
        frameDao().insert(FrameSource.loadFrames(context))
    }

}
