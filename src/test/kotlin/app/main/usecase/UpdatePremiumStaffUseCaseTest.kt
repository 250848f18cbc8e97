/*
 * Runs UpdatePremiumStaffUseCase on real frame and sticker repositories over an in-memory Room
 * database, then reads the rows back to check that all are marked bought while their other fields
 * survive.
 */
package app.main.usecase

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.FrameApi
import api.StickerApi
import app.repository.FrameRepositoryImpl
import app.repository.StickerRepositoryImpl
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import com.weldevo.bestmirror.core.data.local.room.model.StickerCached
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class UpdatePremiumStaffUseCaseTest {

    @Test
    fun premiumMarksEveryFrameAndStickerBoughtAndKeepsTheRest() = runBlocking {
        // allowMainThreadQueries lets the DAO calls made inside runBlocking on the test thread
        // pass Room's main-thread check.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MirrorRoomDatabase::class.java)
            .allowMainThreadQueries().build()
        // Retrofit only needs a base URL ending in a slash to build, and the repositories get
        // their API objects from it.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        val dir = File("unused")
        val frames = FrameRepositoryImpl(db.frameDao, retrofit.create(FrameApi::class.java), dir, dir)
        val stickers = StickerRepositoryImpl(db.stickerDao, retrofit.create(StickerApi::class.java), dir, dir)
        db.frameDao.insertFrame(FrameCached(1, "/f/1.png", "/t/1.png", false, 0L, 5, 10L))
        db.frameDao.insertFrame(FrameCached(2, "/f/2.png", "/t/2.png", true, 0L, 6, 20L))
        // Frame 1 starts unbought with sort order 5, frame 2 starts bought with sort order 6, and
        // sticker 4 starts unbought.
        db.stickerDao.insertSticker(StickerCached(4, "/s/4.png", "/t/4.png", false, 1, 30L))

        UpdatePremiumStaffUseCase(frames, stickers).invoke(Unit)

        val saved = frames.localDataSource.first()
        assertEquals(listOf(2, 1), saved.map { it.id })
        assertEquals(listOf(true, true), saved.map { it.isBought })
        // Sort orders 6 and 5 match the inserted ones, so only the bought flag changed.
        assertEquals(listOf(6, 5), saved.map { it.sortOrder })
        assertEquals(listOf(true), stickers.localDataSource.first().map { it.isBought })
        db.close()
    }
}
