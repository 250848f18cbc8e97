/*
 * Runs the whole program against a local revision server that startProgramServer creates per test
 * and the After hook stops. The first test checks three things: the feed pager shows the server's
 * two comparisons newest first, tapping the first page's top image advances the pager and the
 * swipe count, and the vote reaches the server only once the network is validated. The second has
 * REPORTS_TO_BLOCK fresh users report comparison 11 and checks that the local blocked table then
 * holds only 11 with status NEW. validateNetworkUntil is the shared step: it marks the active
 * network validated, then keeps notifying callbacks and advancing the main looper until a
 * condition holds or 30 s pass.
 */
package com.weldevo.bestmirror.features.revision.home

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ReportedToComparesRequest
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.login.startProgramAtTheFeed
import com.weldevo.bestmirror.features.revision.login.startProgramServer
import com.weldevo.bestmirror.features.revision.login.stopProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RevisionServer

@RunWith(RobolectricTestRunner::class)
class RevisionScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = startProgramServer()

    @After
    fun stop() = stopProgram(server)

    @Test
    fun theFeedShowsTheServersPairsAndAVoteMadeOfflineIsPostedByItsWorkerOnceOnline() {
        // newest is the id the server gives the added comparison; it is used below for the
        // expected feed order and for the answer lookup.
        val newest = server.addToCompare(1, "Dot or square?", "stickers/dot.png", "frames/square.png")
        // online but not yet validated: network-bound work waits
        val (activity, feed) = startProgramAtTheFeed(server, "refresh-tom")
        // The pager's first child is taken as the RecyclerView holding its pages; the cast throws
        // otherwise.
        val pager = feed.binding.toComparePager
        val pages = pager.getChildAt(0) as RecyclerView

        // ola's two comparisons, newest first
        waitFor { pages.adapter!!.itemCount == 2 && pages.findViewHolderForAdapterPosition(0) != null }
        // Expected order: the comparison just added, then comparison 10 from the server's stored
        // data.
        assertEquals(listOf(newest, 10L), feed.viewModel.feedItems.value.map { it.remoteId })
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.top_image).performClick()
        waitFor { pager.currentItem == 1 && feed.viewModel.swipeForwardCount.value == 1 }
        ShadowLooper.idleMainLooper()
        // Before validation no answer is recorded on the server, since network-bound work is still
        // waiting.
        assertNull(server.answerOf(newest, 2))

        // the worker is started on WorkManager's threads and posts the vote
        activity.validateNetworkUntil { server.answerOf(newest, 2) != null }
        assertEquals(0, server.answerOf(newest, 2))
    }

    /** The network is validated, as Android tells those who listen for it, until [done]. */
    private fun Activity.validateNetworkUntil(done: () -> Boolean) {
        // setNetworkCapabilities only changes what queries return; listeners learn of the change
        // through the onCapabilitiesChanged calls in the loop.
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        // Returns quietly after 30 s; the caller's following assertion then reports the failure.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Callbacks are notified again on every pass, so a callback registered after an
            // earlier pass still hears of the validated network.
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, validated) }
            // WorkManager times its delays by the wall clock: the main looper's clock keeps up with it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Lets real time pass for threads outside the main looper between passes.
            Thread.sleep(50)
        }
    }

    @Test
    fun onlyMyComparisonsThatTheServerBlockedAreStoredAsBlocked() {
        // tom's "Which dot?" (11), reported by new users until the server blocks it; his newer one is not
        val login = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(MoshiConverterFactory.create()).build()
            .create(RevisionApi::class.java)
        // repeat passes it = 0, 1, …, so each login uses a distinct token such as "reporter-0",
        // giving a distinct reporting user.
        repeat(RevisionServer.REPORTS_TO_BLOCK) {
            runBlocking {
                // Each reporter signs in with the google provider; the returned refresh token
                // builds that reporter's own client on the next line.
                val reporter = login.login(mapOf("provider" to "google", "accessToken" to "reporter-$it")).refreshToken
                revisionRetrofit(server.url(), reporter).create(RevisionApi::class.java).reportToCompare(ReportedToComparesRequest(11, 1))
            }
        }
        server.addToCompare(2, "Dot or square?", "stickers/dot.png", "frames/square.png")
        val (activity, _) = startProgramAtTheFeed(server, "refresh-tom")

        // the feed's fetch of my blocked comparisons starts 10 s later, on a validated network
        val blocked = MirrorRoomDatabase.getInstance(activity).blockedToCompareDao
        // Each check reads the first emission of the NEW flow, so polling stops as soon as a
        // blocked entry is stored.
        activity.validateNetworkUntil { runBlocking { blocked.observeRevision(BlockedToCompareStatus.NEW).first() }.isNotEmpty() }
        // Only 11 is expected, so the other comparison added above is not stored as blocked.
        assertEquals(listOf(11L), runBlocking { blocked.observeRevision(BlockedToCompareStatus.NEW).first() }.map { it.remoteId })
    }
}
