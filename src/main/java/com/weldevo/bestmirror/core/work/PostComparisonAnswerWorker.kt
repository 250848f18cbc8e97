/*
 * Sends one comparison answer in the background. It reads the comparison id and the answer from
 * the input data, and fails without retry when either is absent. Otherwise it posts through a
 * repository built on first use from the shared database and the revision API. Any exception asks
 * WorkManager to retry later.
 */
package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.user.ToCompareRepository
import app.user.ToCompareRepositoryImpl
import app.user.InterestAndCategoryRepositoryImpl
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Posts the answer [KEY_ANSWER] (the VoteChoice answer: 0 top, 1 bottom, 2 skipped) to the
 * comparison [KEY_TO_COMPARE_ID]. Retried later when the call fails, so an answer given offline
 * still arrives.
 */
class PostComparisonAnswerWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Lazy, so input that fails the check builds no client and opens no database.
     */
    private val toCompareRepository: ToCompareRepository by lazy {
        val database = MirrorRoomDatabase.getInstance(appContext)
        val resourceProvider = ResourceProvider(appContext)
        ToCompareRepositoryImpl(
            createRevisionWorkerApi(appContext),
            InterestAndCategoryResolver(
                InterestAndCategoryRepositoryImpl(resourceProvider, database.interestCategoryDao),
                resourceProvider
            )
        )
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.log("Worker: post comparison answer started")
        // -1 stands for an absent key in both reads. For example, input holding only to_compare_id
        // 42 gives an answer of -1 and fails at once.
        val toCompareId = inputData.getLong(KEY_TO_COMPARE_ID, -1L)
        val answer = inputData.getInt(KEY_ANSWER, -1)
        if (toCompareId == -1L || answer == -1) return@withContext Result.failure()
        try {
            toCompareRepository.sendComparison(toCompareId, answer)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // A retry runs with the same input data, so the same answer is posted again.
            Result.retry()
        }
    }

    companion object {
        const val KEY_TO_COMPARE_ID = "to_compare_id"
        const val KEY_ANSWER = "answer"
    }
}
