/*
 * Applies the same three runs to DownloadStickersWorker, using stickers.json, files under
 * filesDir/stickers and the bestmirror.diaryApiUrl property. The first run downloads everything,
 * the second follows one edited sticker, and the third meets a failing server and must fail.
 */
package com.weldevo.bestmirror.core.work

import androidx.work.ListenableWorker.Result
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadStickersWorkerTest : FramesServerTest("bestmirror.diaryApiUrl") {
    @Test
    fun downloadsNewStickersRefreshesChangedOnesAndFailsOnAServerError() = runBlocking {
        assertEquals(Result.success(), DownloadStickersWorker(context, workerParameters()).doWork())
        val dao = MirrorRoomDatabase.getInstance(context).stickerDao
        val stickers = File(context.filesDir, "stickers")
        val first = dao.getAllStickers().first()
        // Sticker 2 comes first and is not bought, while sticker 1 is.
        assertEquals(listOf(2 to false, 1 to true), first.map { it.id to it.isBought })
        // Sticker 1's image and thumbnail paths are both named dot.png.
        assertEquals(listOf(File(stickers, "dot.png").path, File(stickers, "thumbnails/dot.png").path),
            first.single { it.id == 1 }.let { listOf(it.path, it.thumbnailPath) })
        // The thumbnail holds the served dot.png bytes.
        assertArrayEquals(File(data.root, "files/stickers/dot.png").readBytes(), File(stickers, "thumbnails/dot.png").readBytes())

        // a new file under the same name replaces the old one in place
        editServerList(data.root, "stickers.json", 1) {
            addProperty("image_1_url", "files/frames/square.png")
            addProperty("sort_order", 3)
            addProperty("updated_at", "2024-05-01T00:00:00Z")
        }
        assertEquals(Result.success(), DownloadStickersWorker(context, workerParameters()).doWork())
        val changed = dao.getAllStickers().first().single { it.id == 1 }
        // The edited order is saved and the bought flag is kept.
        assertEquals(3 to true, changed.sortOrder to changed.isBought)
        // The path still ends in dot.png but now holds the bytes of square.png.
        assertArrayEquals(File(data.root, "files/frames/square.png").readBytes(), File(changed.path).readBytes())

        server.setFailing(true)
        // A server error makes the whole run fail.
        assertEquals(Result.failure(), DownloadStickersWorker(context, workerParameters()).doWork())
    }
}
