/*
 * Round-trips frames, photos and settings through an in-memory MirrorRoomDatabase and its three
 * DAOs. One frame is inserted and then updated, two photos are inserted, and settings are inserted
 * twice. Each DAO's read methods are then checked against what was written.
 */
package com.weldevo.bestmirror.core.data.local.room

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.DisplaySettings

@RunWith(RobolectricTestRunner::class)
class MirrorRoomDatabaseTest {

    @Test
    fun writesAndReadsBackFramesPhotosAndSettings() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MirrorRoomDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val frame = FrameCached(3, "/f/gold.png", "/t/gold.png", false, 0L, 2, 1_700_000_000_000L)
        db.frameDao.insertFrame(frame)
        // The update replaces the stored frame, so only the bought copy is read back.
        db.frameDao.updateFrame(frame.copy(isBought = true))
        db.photoDao.insertPhoto(PhotoCached(path = "/p/one.jpg"))
        db.photoDao.insertPhoto(PhotoCached(path = "/p/two.jpg"))
        db.settingsDao.insert(SettingsCached(DisplaySettings(isKeepScreenOn = true)))
        // insert is OR IGNORE: the saved row stays until update
        db.settingsDao.insert(SettingsCached(DisplaySettings()))

        assertEquals(listOf(frame.copy(isBought = true)), db.frameDao.getAllFrames().first())
        // Photos come back with the later insert first.
        assertEquals(listOf("/p/two.jpg", "/p/one.jpg"), db.photoDao.getAllPhotos().first().map { it.path })
        // The first photo inserted is read back by id 1, the id the database assigned it.
        assertEquals(PhotoCached(1, "/p/one.jpg"), db.photoDao.getPhoto(1))
        // The second insert was ignored, so the keep-screen-on setting from the first survives.
        assertEquals(DisplaySettings(isKeepScreenOn = true), db.settingsDao.getSettings().first()?.toSettings())
        db.close()
    }
}
