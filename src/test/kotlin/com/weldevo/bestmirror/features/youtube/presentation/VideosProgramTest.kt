package com.weldevo.bestmirror.features.youtube.presentation

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.revision.login.currentFragment
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerFragment
import com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeFragment
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.VideosServer

/**
 * The videos from the program's start, against `server.VideosServer` on this machine. Its own JVM (pom.xml), as
 * Compose's test rule waits for every recomposer that the JVM's earlier screens left.
 */
@RunWith(RobolectricTestRunner::class)
class VideosProgramTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = VideosServer(0, File("stubs/server/data")).apply { start() }

    @After
    fun close() {
        server.close()
        System.clearProperty("bestmirror.youtubeApiUrl")
        stopProgram()
    }

    /** The program started as Android starts it, pointed at the video server, on the videos' destination. */
    private fun startOnTheVideos(): MainActivity {
        System.setProperty("bestmirror.youtubeApiUrl", server.url())
        return startProgram().also {
            it.navController.navigate(R.id.action_global_to_youtube)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aFoundAndOpenedVideoShowsAsHistoryOnTheNextSearch() {
        val program = startOnTheVideos()
        await { shows("Smoky eyes") }
        compose.onNodeWithContentDescription("Search videos").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("smoky")
        // the found row, not the top hits that stand in while nothing is found yet
        await { shows("Smoky eyes") && !shows("Quick side braid") && !shows("Red lipstick in five minutes") }
        compose.onNodeWithText("Smoky eyes").performClick()
        await { program.currentFragment is YoutubePlayerFragment }

        // the next search, before anything is typed, lists the history: the opened video alone
        program.navController.popBackStack(R.id.youtube_fragment, false)
        await { shows("Quick side braid") }
        compose.onNodeWithContentDescription("Search videos").performClick()
        await { shows("Smoky eyes") && !shows("Quick side braid") && !shows("Red lipstick in five minutes") }
        // a history row opens the video and keeps it in the history
        compose.onNodeWithText("Smoky eyes").performClick()
        await { program.currentFragment is YoutubePlayerFragment }
        program.navController.popBackStack()
        await { shows("Smoky eyes") && !shows("Quick side braid") }
    }

    @Test
    fun theListTypeRowSwitchesBetweenAllLikedAndPinnedOrHitVideos() {
        startOnTheVideos()
        await { shows("Red lipstick in five minutes") && shows("Smoky eyes") && shows("Quick side braid") }
        compose.onNodeWithText("Smoky eyes", useUnmergedTree = true).onParent().onChildren()
            .filter(hasClickAction()).onFirst().performClick()

        // the chips in the row's order: the whole list, the liked videos, the newest, the pinned and hit ones
        compose.onNodeWithText("Control").performClick()
        await { shows("Smoky eyes") && !shows("Red lipstick in five minutes") && !shows("Quick side braid") }
        compose.onNodeWithText("GoodStart").performClick()
        await { shows("Red lipstick in five minutes") && shows("Smoky eyes") && !shows("Quick side braid") }
        compose.onNodeWithText("Wrong").performClick()
        await { shows("Red lipstick in five minutes") && shows("Smoky eyes") && shows("Quick side braid") }
    }

    @Test
    fun theSearchScreensTagChipsShowTheirVideosAndTheClearActionEmptiesTheField() {
        val program = startOnTheVideos()
        await { shows("Smoky eyes") }
        compose.onNodeWithContentDescription("Search videos").performClick()
        await { shows("lips") && shows("eyes") && shows("braids") }

        compose.onNodeWithText("braids").performClick()
        await { shows("Quick side braid") && !shows("Smoky eyes") && !shows("lips") }

        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement("lipstick")
        await { shows("Red lipstick in five minutes") }
        compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction()), useUnmergedTree = true).performClick()
        await { !shows("Red lipstick in five minutes") }
        assertEquals("", field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        // the focused field leaves before the program stops: destroyed with the activity, it keeps the next test's clock busy
        program.navController.popBackStack()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theTagPickersCancelGivesBackTheChoiceItOpenedWithWhenItsWriteStartsLate() {
        val program = startOnTheVideos()
        await { shows("Red lipstick in five minutes") && shows("Smoky eyes") }
        // the filter icon follows the search icon: it opens the tag picker
        compose.onAllNodes(hasClickAction()).filter(!hasContentDescription("Search videos")).onFirst().performClick()
        await { shows("lips") }
        compose.onNodeWithText("lips").performClick()
        await { compose.onAllNodes(isOn()).fetchSemanticsNodes().isNotEmpty() }

        // every IO thread busy: the picker is gone before the restore's write can start
        val busy = CountDownLatch(64)
        val release = CountDownLatch(1)
        repeat(64) { Dispatchers.IO.asExecutor().execute { busy.countDown(); release.await() } }
        busy.await()
        compose.onNodeWithText(program.getString(android.R.string.cancel)).performClick()
        await { program.currentFragment is YoutubeFragment }
        release.countDown()
        await { shows("Red lipstick in five minutes") && shows("Smoky eyes") }
    }
}
