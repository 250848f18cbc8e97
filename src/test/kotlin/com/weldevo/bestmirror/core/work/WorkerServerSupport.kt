package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import server.FramesServer

private val executor = Executors.newSingleThreadExecutor()

/** What WorkManager hands a worker it starts (work-testing is not on the class path). */
internal fun workerParameters() = WorkerParameters(
    UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
    executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
    ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() },
)

private fun done() = SettableFuture.create<Void>().apply { set(null) }

/** Changes the item [id] of a server list file in the data folder [dir]. */
internal fun editServerList(dir: File, name: String, id: Int, change: JsonObject.() -> Unit) {
    val file = File(dir, name)
    val list = JsonParser.parseString(file.readText()).asJsonArray
    list.map { it.asJsonObject }.single { it["id"].asInt == id }.change()
    file.writeText(list.toString())
}

/** The workers open the process-wide database; each test starts from a new one. */
internal fun forgetMirrorDatabase() {
    val field = MirrorRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as MirrorRoomDatabase?)?.close()
    field.set(null, null)
}

/** A worker test against the frames-and-stickers server on a copy of its data, its URL in the setting [urlProperty]. */
abstract class FramesServerTest(private val urlProperty: String) {
    @get:Rule
    val data = TemporaryFolder()
    protected val context = ApplicationProvider.getApplicationContext<Context>()
    protected lateinit var server: FramesServer

    @Before
    fun startServer() {
        File("stubs/server/data").copyRecursively(data.root, overwrite = true)
        server = FramesServer(0, data.root).apply { start() }
        System.setProperty(urlProperty, server.url())
    }

    @After
    fun stopServer() {
        server.close()
        System.clearProperty(urlProperty)
        forgetMirrorDatabase()
    }
}
