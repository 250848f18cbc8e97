/*
 * Background work that mirrors the server's list of my blocked comparisons into the local
 * blocked_to_compare table. On first use it builds its own repositories from the process's
 * database and the revision API. It then fetches the blocked ids and hands the whole list to the
 * sync, each id wrapped with status NEW. Any exception ends the work as failed.
 */
package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.user.BlockedToCompareRepository
import app.user.BlockedToCompareRepositoryImpl
import app.user.ToCompareRepository
import app.user.ToCompareRepositoryImpl
import app.user.InterestAndCategoryRepositoryImpl
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompare
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Fetches the ids of my comparisons the server blocked and keeps exactly those in the
 * blocked_to_compare table; a new id is stored as NEW, so the profile warning shows.
 */
class FetchAndSaveBlockedToCompareMyWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The single per-process database, the same instance the other workers get from getInstance.
     */
    private val database by lazy { MirrorRoomDatabase.getInstance(appContext) }

    private val toCompareRepository: ToCompareRepository by lazy {
        val resourceProvider = ResourceProvider(appContext)
        ToCompareRepositoryImpl(
            createRevisionWorkerApi(appContext),
            InterestAndCategoryResolver(
                InterestAndCategoryRepositoryImpl(resourceProvider, database.interestCategoryDao),
                resourceProvider
            )
        )
    }

    private val blockedToCompareRepository: BlockedToCompareRepository by lazy {
        BlockedToCompareRepositoryImpl(database.blockedToCompareDao)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.log("Worker: fetch and save blocked to compare my started")
        try {
            // An empty list is passed on as well; the sync step is never skipped.
            val blockedIds = toCompareRepository.getToComparesMyBlockedIds()
            blockedToCompareRepository.syncRevisions(
                blockedIds.map { BlockedToCompare(it, BlockedToCompareStatus.NEW) }
            )
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the hide-user and answer workers, a failed fetch is not retried.
            Result.failure()
        }
    }
}
