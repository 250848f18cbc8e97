/*
 * Sends one hide-user request in the background, using a user repository built on first use from
 * the shared database and the revision API. If the user id is missing, the work fails with no
 * retry. If the call throws, the work asks WorkManager to retry later.
 */
package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.user.UserRepository
import app.user.UserRepositoryImpl
import app.user.InterestAndCategoryRepositoryImpl
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Tells the server to hide the user given as [KEY_USER_ID] from my feed. Retried later when the
 * call fails.
 */
class HideUserWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Lazy, so a run that stops at a missing id builds no network client and opens no database.
     */
    private val userRepository: UserRepository by lazy {
        val database = MirrorRoomDatabase.getInstance(appContext)
        val resourceProvider = ResourceProvider(appContext)
        UserRepositoryImpl(
            database.userDao,
            createRevisionWorkerApi(appContext),
            InterestAndCategoryResolver(
                InterestAndCategoryRepositoryImpl(resourceProvider, database.interestCategoryDao),
                resourceProvider
            )
        )
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.log("Worker: hide user started")
        // -1 marks an absent key, so an actual user id of -1 is treated as missing.
        val userId = inputData.getLong(KEY_USER_ID, -1L)
        if (userId == -1L) return@withContext Result.failure()
        try {
            userRepository.hideUser(userId)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    companion object {
        const val KEY_USER_ID = "user_id"
    }
}
