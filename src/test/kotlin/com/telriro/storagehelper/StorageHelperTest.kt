/*
 * Tests DownloadWorkManager against an in-process HTTP server and ZipUtils on an AES-encrypted
 * zip4j archive. The download test leaves a partial file whose name ends in -incomplete, then runs
 * the worker twice. The first run is against a server that honours the Range header, the second
 * against one that ignores it, and both must yield the complete file. parameters assembles
 * WorkerParameters by hand so doWork can be called directly.
 */
package com.telriro.storagehelper

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.sun.net.httpserver.HttpServer
import com.telriro.storagehelper.utils.ErrorType
import com.telriro.storagehelper.utils.StorageResult
import com.telriro.storagehelper.utils.ZipUtils
import com.telriro.storagehelper.workmanagers.DownloadWorkManager
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageHelperTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun downloadResumesFromTheIncompleteFile() {
        // 10,000 bytes cycling through 0 to 250, so a misplaced offset shows: byte 4096 is 80, not
        // 0.
        val content = ByteArray(10_000) { (it % 251).toByte() }
        var honoursRange = true
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/pack.zip") { exchange ->
            // answers a Range request with only the bytes from the asked offset
            val from = exchange.requestHeaders.getFirst("Range")?.takeIf { honoursRange }?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            // 206 Partial Content with the remaining 5904 bytes when resuming, otherwise 200 with
            // all 10,000.
            exchange.sendResponseHeaders(if (from > 0) 206 else 200, (content.size - from).toLong())
            exchange.responseBody.use { it.write(content, from, content.size - from) }
        }
        server.start()
        try {
            // then a server that ignores the Range sends it whole, and the file starts over
            for (honours in listOf(true, false)) {
                honoursRange = honours
                // The first 4096 bytes stand in as a download cut short, written fresh before each
                // run.
                File(dir.root, "pack.zip-incomplete").writeBytes(content.copyOf(4096))
                val input = Data.Builder()
                    .putString(DownloadWorkManager.KEY_URL, "http://127.0.0.1:${server.address.port}/files/pack.zip")
                    .putString(DownloadWorkManager.KEY_PATH, dir.root.path)
                    .build()
                // doWork runs on the test thread, so the result is ready once it returns.
                val result = DownloadWorkManager(ApplicationProvider.getApplicationContext<Context>(), parameters(input)).doWork()

                val file = File(dir.root, "pack.zip")
                // Success reports the final path, pack.zip, under the folder given in KEY_PATH.
                assertEquals(Result.success(Data.Builder().putString(DownloadWorkManager.KEY_RESULT, file.toString()).build()), result)
                // When the server ignores the Range, appending would give 14,096 bytes, so an
                // exact match shows the worker started over.
                assertArrayEquals(content, file.readBytes())
            }
        } finally {
            // Stopped in finally so a failed assertion does not leave the port open.
            server.stop(0)
        }
    }

    @Test
    fun unzipTellsAWrongPasswordAndDeletesTheZipOnSuccess() {
        val entry = File(dir.root, "frame.txt").apply { writeText("frame") }
        val zip = File(dir.root, "pack.zip")
        ZipFile(zip, "secret".toCharArray()).use {
            // The entry is encrypted with AES under the password secret.
            it.addFile(entry, ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES })
        }
        val out = dir.newFolder("out")

        // A wrong password is reported as ZIP_PASSWORD_ERROR rather than thrown.
        val wrong = ZipUtils.unzip(zip, out, "other")
        assertEquals(ErrorType.ZIP_PASSWORD_ERROR, (wrong as StorageResult.Error).errorType)

        val right = ZipUtils.unzip(zip, out, "secret")
        assertEquals(out, (right as StorageResult.Success).data)
        assertEquals("frame", File(out, "frame.txt").readText())
        // The second call read the same zip, so the failed attempt left it in place and only the
        // successful one removed it.
        assertFalse(zip.exists())
    }

    private fun parameters(input: Data): WorkerParameters {
        // One single-thread executor serves both as the background executor and inside the task
        // executor.
        val executor = Executors.newSingleThreadExecutor()
        // Each call yields an already-completed future, so any progress or foreground update the
        // worker waits on returns at once.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() },
        )
    }
}
