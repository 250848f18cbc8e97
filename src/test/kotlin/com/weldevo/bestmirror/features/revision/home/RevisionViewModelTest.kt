/*
 * Builds RevisionViewModel by hand from real use cases, an in-memory Room database, shared
 * preferences and Retrofit clients for a local RevisionServer, then checks one round trip. The
 * feed loads comparison 10, a vote on it is posted, ola's view shows one answer, and a retry
 * leaves an empty feed without a fetch error. waitFor polls a condition while running main-looper
 * work. stop closes the database and server and clears the system property, which the test sets
 * before any client is built.
 */
package com.weldevo.bestmirror.features.revision.home

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.preferences.SharedPreferencesManager
import app.registry.EntryRegistry
import app.repository.AppPreferences
import app.revision.model.RevisionEvent
import app.revision.model.VoteChoice
import app.revision.state.ObserveRevisionStateUseCase
import app.revision.state.RefreshRevisionStateUseCase
import app.revision.usecase2.GetToCompareListUseCase
import app.revision.usecase2.IncrementToCompareSwipeForwardCountUseCase
import app.revision.usecase2.IsAfterLastSwipeTimeUseCase
import app.revision.usecase2.ObserveNewBlockedToCompareUseCase
import app.revision.usecase2.ObserveToCompareSwipeCountUseCase
import app.revision.usecase2.ResetToCompareSwipeCountUseCase
import app.user.BlockedToCompareRepositoryImpl
import app.user.InterestAndCategoryRepositoryImpl
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import app.user.ToCompareRepositoryImpl
import app.user.UserRepositoryImpl
import app.usecase2.GetUserUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.remote.ServerSettings
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.RevisionServer
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit

@RunWith(RobolectricTestRunner::class)
class RevisionViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }
    /**
     * A fresh in-memory database per test instance, closed in stop, so no rows carry over between
     * tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).build()

    @After
    fun stop() {
        db.close()
        server.close()
        // Cleared so later tests do not build clients against this test's closed server.
        System.clearProperty("bestmirror.revisionApiUrl")
    }

    /** The user's client: an expired access token, traded for a new one with [refreshToken]. */
    private fun api(refreshToken: String): RevisionApi =
        revisionRetrofit(ServerSettings.revisionApiUrl, refreshToken).create(RevisionApi::class.java)

    /**
     * Polls for up to 10 s, running main-looper work and sleeping 10 ms between checks; the
     * closing assertion evaluates the condition again, so a timeout fails instead of returning
     * silently.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }

    @Test
    fun feedComesFromTheBackendAndAVoteReachesIt() = runBlocking {
        // Set before the next line builds a client whose base URL comes from
        // ServerSettings.revisionApiUrl.
        System.setProperty("bestmirror.revisionApiUrl", server.url())
        val api = api("refresh-tom")
        val resources = ResourceProvider(context)
        // One resolver instance is shared by the user repository and the comparison repositories
        // below.
        val resolver = InterestAndCategoryResolver(InterestAndCategoryRepositoryImpl(resources, db.interestCategoryDao), resources)
        val settings = AppPreferences(SharedPreferencesManager(context))
        // The observe and refresh state use cases are given this same registry instance.
        val registry = EntryRegistry()
        val viewModel = RevisionViewModel(
            GetUserUseCase(UserRepositoryImpl(db.userDao, api, resolver)),
            GetToCompareListUseCase(ToCompareRepositoryImpl(api, resolver)),
            ObserveToCompareSwipeCountUseCase(settings),
            IncrementToCompareSwipeForwardCountUseCase(settings),
            ResetToCompareSwipeCountUseCase(settings),
            ObserveRevisionStateUseCase(registry),
            RefreshRevisionStateUseCase(registry),
            IsAfterLastSwipeTimeUseCase(settings),
            ObserveNewBlockedToCompareUseCase(BlockedToCompareRepositoryImpl(db.blockedToCompareDao)),
            FirebaseAnalytics.getInstance(context),
        )

        // tom's feed holds ola's comparison
        waitFor { viewModel.feedItems.value.isNotEmpty() && !viewModel.currentState().isLoading }
        // Exactly one comparison, id 10, is expected in tom's feed.
        assertEquals(listOf(10L), viewModel.feedItems.value.map { it.remoteId })

        // Votes on the first feed item, the comparison with id 10.
        viewModel.vote(0, VoteChoice.BOTTOM)
        // the screen hands the answer to its worker (RevisionScreenTest); here it is posted as the worker posts it
        val (toCompareId, answer) = withTimeout(10_000) { viewModel.answerEventsFlow.first() }
        // A second repository over the same client posts the answer; it is not the view model's
        // own instance.
        ToCompareRepositoryImpl(api, resolver).sendComparison(toCompareId, answer)
        // ola sees tom's vote; a retry fetches tom's feed again, without the voted comparison
        val ola = api("refresh-ola")
        // single() requires ola to have exactly one comparison, and the two answer counts must add
        // up to 1, which is tom's vote alone.
        waitFor { runBlocking { ola.getToComparesMy(10, true) }.data.single().let { it.firstAnswerCount + it.secondAnswerCount } == 1 }
        // The retry fetches tom's feed again from the server.
        viewModel.onEvent(RevisionEvent.OnRetryClicked)
        waitFor { viewModel.feedItems.value.isEmpty() && !viewModel.currentState().isLoading }
        // Tells the empty feed apart from a failed fetch.
        assertEquals(false, viewModel.currentState().isFetchError)
    }
}
