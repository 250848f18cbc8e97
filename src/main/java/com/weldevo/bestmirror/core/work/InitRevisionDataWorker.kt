/*
 * Downloads reference data (interests and categories, reasons for reporting a comparison, reasons
 * for reporting a user) in one network call and stores it in the local Room database as a
 * background WorkManager job. Lazily built dependencies form two chains: encrypted preferences
 * feed the token store, which together with the Moshi converter backs the authenticated API
 * service, and the Room database backs three repositories. doWork fetches once, turns each
 * localized name map into one row per language key, inserts the three lists concurrently and
 * reports success only if every step completes without an exception.
 */
package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import connectivity.NetworkStateProviderImpl
import java.util.Date
import kotlinx.coroutines.Dispatchers
import logging.Logger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.security.CryptoModule
import app.user.InterestAndCategoryRepositoryImpl
import app.user.JwtStorageImpl
import app.user.ReportedToCompareReasonRepositoryImpl
import app.user.ReportedUserReasonRepositoryImpl
import app.network.NetworkClientProvider
import app.user.ResourceProvider
import networking.OkHttpModule
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedToCompareReason
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedUserReason
import app.user.InterestAndCategoryRepository
import app.user.ReportedToCompareReasonRepository
import app.user.ReportedUserReasonRepository

class InitRevisionDataWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val serviceProvider by lazy { CryptoModule }
    /**
     * The same token store instance goes to both the auth interceptor and the
     * NetworkClientProvider, because the lazy delegate builds it once per worker.
     */
    private val sessionStore by lazy { JwtStorageImpl(serviceProvider.provideEncryptedPreferences(appContext)) }
    private val jsonConverter by lazy {
        val builder = Moshi.Builder()
        // Date values are handled by a null-safe date adapter
        builder.add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        builder.build()
    }
    private val apiFactory by lazy { OkHttpModule }
    /**
     * The auth interceptor gets its own NetworkClientProvider built on a second, separate client
     * builder, not the client it is added to.
     */
    private val apiService by lazy {
        apiFactory.createRevisionApi(
            apiFactory.buildClient(
                apiFactory.createClientBuilder(appContext),
                apiFactory.createAuthInterceptor(
                    sessionStore,
                    NetworkClientProvider(
                        apiFactory.createClientBuilder(appContext),
                        jsonConverter,
                        sessionStore
                    )
                ),
                apiFactory.createNetworkStateInterceptor(NetworkStateProviderImpl(appContext))
            ),
            jsonConverter
        )
    }

    private val languageProvider by lazy {  ResourceProvider(appContext) }

    /**
     * Unlike the other dependencies, this one is public and comes from a shared getInstance call
     * rather than being constructed here.
     */
    val mirrorRoomDatabase: MirrorRoomDatabase by lazy{
        MirrorRoomDatabase.getInstance(appContext)
    }

    private val interestInserter: InterestAndCategoryRepository by lazy {
        InterestAndCategoryRepositoryImpl(languageProvider, mirrorRoomDatabase.interestCategoryDao)
    }

    private val reportedToCompareReasonInserter: ReportedToCompareReasonRepository by lazy {
        ReportedToCompareReasonRepositoryImpl(languageProvider, mirrorRoomDatabase.reportedCompareReasonDao)
    }

    private val reportedUserReasonInserter: ReportedUserReasonRepository by lazy {
        ReportedUserReasonRepositoryImpl(languageProvider, mirrorRoomDatabase.reportedUserReasonDao)
    }

    /**
     * Network and database calls block, so the whole job runs on the IO dispatcher, and the async
     * blocks below are children of this scope.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.log("Worker: init revision data started")
        try {
            val jobs = ArrayList<Deferred<Unit>>()
            // The fetch finishes before any insert starts; if it throws, no job is launched and
            // the catch returns failure.
            with(apiService.fetchRevisionData().data){

                // Interests
                jobs.add(
                    async {
                        // For example, an item with id 3 and name map {"en" to "Music", "de" to
                        // "Musik"} yields rows (3L, "Music", "en") and (3L, "Musik", "de"); an
                        // empty map adds no rows.
                        interestInserter.insertAll(
                            interestsAndCategories.flatMap { i ->
                                i.name.map { (key, value) ->
                                    InterestAndCategory(i.id.toLong(), value, key)
                                }
                            }
                        )
                    }
                )

                // Reported to compare reason
                jobs.add(
                    async {
                        // Ids are passed unchanged here, unlike interests, whose ids are converted
                        // with toLong.
                        reportedToCompareReasonInserter.insertAll(
                            reportedToCompareReasons.flatMap { i ->
                                i.name.map { (key, value) ->
                                    ReportedToCompareReason(i.id, value, key)
                                }
                            }
                        )
                    }
                )

                // Reported user reason
                jobs.add(
                    async {
                        reportedUserReasonInserter.insertAll(
                            reportedUserReasons.flatMap { i ->
                                i.name.map { (key, value) ->
                                    ReportedUserReason(i.id, value, key)
                                }
                            }
                        )
                    }
                )
            }
            // Waits for all three inserts; if any of them threw, awaitAll throws and the catch
            // below handles it.
            jobs.awaitAll()
            Result.success()
        } catch (e: Exception){
            e.printStackTrace()
            // Failure, not retry, so WorkManager does not reschedule this work by itself.
            Result.failure()
        }
    }
}
