package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import fl.ConnectivityChecker
import gt.a_2
import im.y_2
import im.z_2
import jm.b_2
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
import rj.ResourceProvider
import sj.NetworkModule
import tj.InterestAndCategory
import tj.ReportedToCompareReason
import tj.ReportedUserReason
import uj.InterestAndCategoryRepository
import uj.ReportedToCompareReasonRepository
import uj.ReportedUserReasonRepository
import vr.t0_2

class InitRevisionDataWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Every dependency is lazy, so nothing is built until doWork first needs it.
     */
    private val serviceProvider by lazy { CryptoModule() }
    private val sessionStore by lazy { JwtStorageImpl(serviceProvider.provideEncryptedPreferences(appContext)) }
    private val jsonConverter by lazy {
        val builder = z_2.a_2()
        // Date values are handled by a null-safe date adapter
        builder.a.add(builder.b++, y_2(b_2().c()))
        // Built once per worker, so the API service and NetworkClientProvider use the same
        // converter instance.
        z_2(builder)
    }
    private val apiFactory by lazy { NetworkModule() }
    private val apiService by lazy {
        apiFactory.provideRevisionApi(
            apiFactory.provideOkHttpClient(
                apiFactory.provideOkHttpClientBuilder(appContext),
                apiFactory.provideAuthInterceptor(
                    sessionStore,
                    NetworkClientProvider(
                        apiFactory.provideOkHttpClientBuilder(appContext),
                        jsonConverter,
                        sessionStore
                    )
                ),
                apiFactory.provideConnectivityInterceptor(ConnectivityChecker(appContext))
            ),
            jsonConverter
        )
    }

    private val languageProvider by lazy {  ResourceProvider(appContext) }

    /**
     * All three repositories take their DAOs from this one database reference.
     */
    val mirrorRoomDatabase: MirrorRoomDatabase by lazy{
        MirrorRoomDatabase.getInstance(appContext)
    }

    private val interestInserter: InterestAndCategoryRepository by lazy {
        InterestAndCategoryRepositoryImpl(languageProvider, mirrorRoomDatabase.interestAndCategoryDao())
    }

    private val reportedToCompareReasonInserter: ReportedToCompareReasonRepository by lazy {
        ReportedToCompareReasonRepositoryImpl(languageProvider, mirrorRoomDatabase.reportedToCompareReasonDao())
    }

    private val reportedUserReasonInserter: ReportedUserReasonRepository by lazy {
        ReportedUserReasonRepositoryImpl(languageProvider, mirrorRoomDatabase.reportedUserReasonDao())
    }

    override suspend fun doWork(): Result = withContext(t0_2.b) {
        a_2.a.a("Worker: init revision data started")
        try {
            val jobs = ArrayList<Deferred<Unit>>()
            // The revision data is fetched once and shared by all three inserts; if the request
            // throws, nothing is inserted and the worker fails.
            with(apiService.fetchRevisionData().data){

                // Interests
                jobs.add(
                    async {
                        interestInserter.insertAll(
                            interestsAndCategories.flatMap { i ->
                                i.name.map { (key, value) ->
                                    InterestAndCategory(i.id, value, key)
                                }
                            }
                        )
                    }
                )

                // Reported to compare reason
                jobs.add(
                    async {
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
            // The three inserts run at the same time. awaitAll waits for all of them and throws if
            // any of them failed.
            jobs.awaitAll()
            Result.success()
        } catch (e: Exception){
            e.printStackTrace()
            // Result.failure() tells WorkManager not to retry this run.
            Result.failure()
        }
    }
}
