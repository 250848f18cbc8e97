/*
 * Syncs stickers from a remote API into local storage as a background WorkManager job. A lazily
 * built repository joins the Room database, a Retrofit client and two folders under filesDir.
 * doWork takes one snapshot of the local stickers and fetches the remote list. It then downloads
 * each remote sticker whose id is not stored locally, and refreshes each one whose remote
 * updatedAt is later than the stored date. It waits for all of these concurrent jobs, and any
 * exception yields a failure result.
 */
package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.repository.StickerRepositoryImpl
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.remote.ServerSettings
import com.weldevo.bestmirror.core.data.remote.dto.StickerRemote
import gallery.data.StickerRepository
import logging.Logger
import models.Sticker
import api.StickerApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import retrofit2.Retrofit
import json.adapter.MoshiConverterFactory
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class DownloadStickersWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Built on first use inside doWork. Both folders are created first, so the repository has
     * somewhere to write image and thumbnail files.
     */
    private val repository: StickerRepository by lazy {
        val database = MirrorRoomDatabase.getInstance(appContext)
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerSettings.diaryApiUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                        .build()
                )
            ).build()
        val stickerApi = retrofit.create(StickerApi::class.java)
        val directory = File(appContext.filesDir, "stickers")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val thumbnailDirectory = File(appContext.filesDir, "stickers/thumbnails")
        if (!thumbnailDirectory.exists()) {
            thumbnailDirectory.mkdirs()
        }
        StickerRepositoryImpl(
            database.stickerDao,
            stickerApi,
            directory,
            thumbnailDirectory,
        )
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.log("Worker: download stickers started")
        try {
            // first() reads one emission of the local stream, so later database changes during
            // this run are not seen.
            val currentStickers = repository.localDataSource.first()
            val remoteStickers = repository.getRemoteStickers()
            // New stickers are downloaded, stickers changed remotely since the last download are updated
            remoteStickers
                .mapNotNull { remoteSticker ->
                    val currentSticker = currentStickers
                        .find { currentSticker -> currentSticker.id == remoteSticker.id }
                    when {
                        // launch starts a child of the withContext scope, so downloads run
                        // concurrently. mapNotNull keeps only the launched Jobs, and joinAll below
                        // waits for them.
                        currentSticker == null -> launch { downloadSticker(remoteSticker) }
                        // For example, remote updatedAt 10:05 against a local 10:00 triggers an
                        // update. Equal or earlier times map to null and are skipped.
                        remoteSticker.updatedAt.after(currentSticker.updatedDate.time) ->
                            launch { updateSticker(currentSticker, remoteSticker) }
                        else -> null
                    }
                }.joinAll()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    private suspend fun downloadSticker(remoteSticker: StickerRemote) {
        Logger.log("Worker: download sticker $remoteSticker")
        val image = repository.saveStickerDetail(
            url = remoteSticker.url,
            bucketName = remoteSticker.name,
        )
        val thumbnail = repository.fetchStickerDetail(
            url = remoteSticker.thumbnailUrl,
            bucketName = remoteSticker.name,
        )
        // A sticker that is not paid is stored as already bought, and its local date is set from
        // the remote updatedAt.
        Sticker(
            id = remoteSticker.id,
            path = image.path,
            thumbnailPath = thumbnail.path,
            isBought = !remoteSticker.paid,
            sortOrder = remoteSticker.sortOrder,
            updatedDate = Calendar.getInstance().apply { time = remoteSticker.updatedAt },
        ).also {
            repository.convertSticker(it)
        }
    }

    private suspend fun updateSticker(
        currentSticker: Sticker,
        remoteSticker: StickerRemote,
    ) {
        Logger.log("Worker: update sticker $currentSticker $remoteSticker")
        val image = repository.saveStickerDetail(
            url = remoteSticker.url,
            bucketName = remoteSticker.name,
        )
        val thumbnail = repository.fetchStickerDetail(
            url = remoteSticker.thumbnailUrl,
            bucketName = remoteSticker.name,
        )
        // copy keeps the local id and isBought, so ownership survives a remote change.
        val updatedSticker = currentSticker.copy(
            path = image.path,
            thumbnailPath = thumbnail.path,
            sortOrder = remoteSticker.sortOrder,
            updatedDate = Calendar.getInstance().apply { time = remoteSticker.updatedAt },
        )
        // The new record is saved before the old files are removed. A file is deleted only when
        // its path changed, because an unchanged path means that same file now holds the new
        // download.
        repository.saveSticker(updatedSticker)
        File(currentSticker.path).apply { if (currentSticker.path != updatedSticker.path) delete() }
        File(currentSticker.thumbnailPath).apply { if (currentSticker.thumbnailPath != updatedSticker.thumbnailPath) delete() }
    }
}
