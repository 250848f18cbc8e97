/*
 * Keeps the device's frame images in step with the server as a background WorkManager job. A
 * lazily built repository combines the Room frame table, a Retrofit API that decodes RFC 3339
 * dates through Moshi, and two storage folders under the app's files directory. doWork compares
 * the server list with one snapshot of the local list. It launches one child coroutine for each
 * frame that is missing or out of date, then waits for all of them. Each child downloads the image
 * and the thumbnail before it writes the database row.
 */
package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.FrameApi
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.remote.ServerSettings
import com.weldevo.bestmirror.core.data.remote.dto.FrameRemote
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import gallery.data.FrameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import models.Frame
import app.repository.FrameRepositoryImpl
import retrofit2.Retrofit
import json.adapter.MoshiConverterFactory
import java.io.File
import java.util.Calendar
import java.util.Date

class DownloadFramesWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Built on first access, which happens only from doWork and the methods it launches on the IO
     * dispatcher, so the folder checks below run off the main thread.
     */
    private val repository: FrameRepository by lazy {
        val database = MirrorRoomDatabase.getInstance(appContext)
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
        val frameApi = Retrofit.Builder()
            .baseUrl(ServerSettings.framesApiUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(FrameApi::class.java)

        val framesDir = File(appContext.filesDir, "frames")
        if (!framesDir.exists()) framesDir.mkdirs()

        val thumbnails = File(appContext.filesDir, "frames/thumbnails")
        if (!thumbnails.exists()) thumbnails.mkdirs()

        FrameRepositoryImpl(database.frameDao, frameApi, framesDir, thumbnails)
    }

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            try {
                Logger.log("Worker: download frames started")
                // first() takes only the current emission of the local flow, so the comparison
                // runs on a snapshot and rows written later by the children do not restart it.
                val localFrames = repository.localDataSource.first()
                val remoteFrames = repository.getRemoteFrames()
                // Download frames missing locally and refresh those changed on the server
                remoteFrames.mapNotNull { remoteFrame ->
                    val localFrame = localFrames.firstOrNull { it.id == remoteFrame.id }
                    when {
                        localFrame == null -> launch { downloadFrame(remoteFrame) }
                        // The comparison is strict: a remote time of 10:05 against a local 10:00
                        // starts a refresh, while equal times fall to else and the frame is
                        // skipped.
                        remoteFrame.updatedAt.after(localFrame.updatedDate.time) -> launch { updateFrame(localFrame, remoteFrame) }
                        else -> null
                    }
                }.joinAll()
                // Reached only after joinAll, once every launched download and update has
                // finished.
                Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                // Result.failure tells WorkManager not to retry this run.
                Result.failure()
            }
        }

    private suspend fun downloadFrame(frameRemote: FrameRemote) {
        Logger.log("Worker: download frame $frameRemote")
        val imageFile = repository.fetchFrameDetail(frameRemote.url, frameRemote.name)
        val thumbnailFile = repository.syncFrame(frameRemote.thumbnailUrl, frameRemote.name)
        // The free flag is the inverse of the server's paid flag, and the fifth argument is a
        // Calendar fixed at epoch zero rather than the current time.
        val frame = Frame(
            frameRemote.id,
            imageFile.path,
            thumbnailFile.path,
            !frameRemote.paid,
            Calendar.getInstance().apply { timeInMillis = 0L },
            frameRemote.sortOrder,
            Calendar.getInstance().apply { time = frameRemote.updatedAt }
        )
        // Written only after both files are fetched, so a download that throws leaves no new row.
        repository.convertFrame(frame)
    }

    private suspend fun updateFrame(localFrame: Frame, frameRemote: FrameRemote) {
        Logger.log("Worker: update frame $localFrame $frameRemote")
        val imageFile = repository.fetchFrameDetail(frameRemote.url, frameRemote.name)
        val thumbnailFile = repository.syncFrame(frameRemote.thumbnailUrl, frameRemote.name)

        val updatedFrame = localFrame.copy(
            path = imageFile.path,
            thumbnailPath = thumbnailFile.path,
            sortOrder = frameRemote.sortOrder,
            updatedDate = Calendar.getInstance().apply { time = frameRemote.updatedAt }
        )
        // Saved before the old files are deleted, so the row never points at a removed file; if
        // both downloads return the same paths as before, nothing is deleted.
        repository.saveFrame(updatedFrame)

        if (localFrame.path != updatedFrame.path) {
            File(localFrame.path).delete()
        }
        if (localFrame.thumbnailPath != updatedFrame.thumbnailPath) {
            File(localFrame.thumbnailPath).delete()
        }
    }

}
