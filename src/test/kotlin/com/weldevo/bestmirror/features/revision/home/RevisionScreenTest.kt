package com.weldevo.bestmirror.features.revision.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldevo.bestmirror.R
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

@RunWith(RobolectricTestRunner::class)
class RevisionScreenTest {
    private val server = startProgramServer()

    @After
    fun stop() = stopProgram(server)

    @Test
    fun theFeedShowsTheServersPairsAndAVoteMadeOfflineIsPostedByItsWorkerOnceOnline() {
        val newest = server.addToCompare(1, "Dot or square?", "stickers/dot.png", "frames/square.png")
        // online but not yet validated: network-bound work waits
        val (activity, feed) = startProgramAtTheFeed(server, "refresh-tom")
        val pager = feed.binding.toComparePager
        val pages = pager.getChildAt(0) as RecyclerView

        // ola's two comparisons, newest first
        waitFor { pages.adapter!!.itemCount == 2 && pages.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf(newest, 10L), feed.viewModel.feedItems.value.map { it.remoteId })
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.top_image).performClick()
        waitFor { pager.currentItem == 1 && feed.viewModel.swipeForwardCount.value == 1 }
        ShadowLooper.idleMainLooper()
        assertNull(server.answerOf(newest, 2))

        // the network is back, as Android tells those who listen for it
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        // the worker is started on WorkManager's threads and posts the vote
        val deadline = System.currentTimeMillis() + 30_000
        while (server.answerOf(newest, 2) == null && System.currentTimeMillis() < deadline) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, validated) }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(0, server.answerOf(newest, 2))
    }
}
