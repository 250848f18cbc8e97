/*
 * Runs DownloadFramesWorker three times against the server and data folder that FramesServerTest
 * provides under the bestmirror.framesApiUrl property. The first run must store both served frames
 * and save their images and thumbnails under filesDir/frames. The served entry for frame 2 is then
 * edited, and a second run must update that row, replace its files and leave frame 1 unchanged.
 * With the server failing, a third run must return failure.
 */
package com.weldevo.bestmirror.core.work

import androidx.work.ListenableWorker.Result
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadFramesWorkerTest : FramesServerTest("bestmirror.framesApiUrl") {
    /**
     * Bytes of a file as the server holds it, for comparing with the downloaded copy.
     */
    private fun served(name: String) = File(data.root, "files/frames/$name").readBytes()

    @Test
    fun downloadsNewFramesRefreshesChangedOnesAndFailsOnAServerError() = runBlocking {
        assertEquals(Result.success(), DownloadFramesWorker(context, workerParameters()).doWork())
        val dao = MirrorRoomDatabase.getInstance(context).frameDao
        val frames = File(context.filesDir, "frames")
        // paid=false is bought at once; the paid one is not
        assertEquals(listOf(2 to false, 1 to true), dao.getAllFrames().first().map { it.id to it.isBought })
        // Frame 2's image is saved under filesDir/frames, named after the served file.
        assertEquals(File(frames, "square.png").path, dao.getFrame(2)!!.path)
        assertArrayEquals(served("square.png"), File(frames, "square.png").readBytes())
        // The thumbnail is saved under thumbnails with the same bytes as the served square.png.
        assertArrayEquals(served("square.png"), File(frames, "thumbnails/square.png").readBytes())
        // Kept to show that the second run does not touch frame 1.
        val unchanged = dao.getFrame(1)

        // Renames frame 2 to square2.png, points its image at circle.png, and changes its order
        // and update time.
        editServerList(data.root, "frames.json", 2) {
            addProperty("image_1_name", "square2.png")
            addProperty("image_1_url", "files/frames/circle.png")
            addProperty("sort_order", 5)
            addProperty("updated_at", "2024-04-01T00:00:00Z")
        }
        assertEquals(Result.success(), DownloadFramesWorker(context, workerParameters()).doWork())
        val changed = dao.getFrame(2)!!
        assertEquals(5, changed.sortOrder)
        // The update time string is stored as epoch milliseconds.
        assertEquals(Instant.parse("2024-04-01T00:00:00Z").toEpochMilli(), changed.updatedTimeInMillis)
        // The content is circle.png's even though the name became square2.png.
        assertArrayEquals(served("circle.png"), File(changed.path).readBytes())
        assertEquals(File(frames, "thumbnails/square2.png").path, changed.thumbnailPath)
        // Both the image and the thumbnail under the old name are deleted.
        assertFalse(File(frames, "square.png").exists() || File(frames, "thumbnails/square.png").exists())
        assertEquals(unchanged, dao.getFrame(1))

        server.setFailing(true)
        // A server error makes the whole run fail.
        assertEquals(Result.failure(), DownloadFramesWorker(context, workerParameters()).doWork())
    }
}
