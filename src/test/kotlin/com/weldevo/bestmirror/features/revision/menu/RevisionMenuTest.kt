/*
 * Drives the revision menu in the started program, signed in as ola through a client session
 * copied into it. The first test dispatches the menu's close event. It expects the
 * delete-confirmation destination, and it expects ola's comparison to be gone from tom's feed. The
 * second test presses the toolbar's back arrow and expects the destination the menu was opened
 * from. startProgramServer runs as each test instance is built, and stopProgram runs after each
 * test.
 */
package com.weldevo.bestmirror.features.revision.menu

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.login.currentFragment
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.login.startProgramServer
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.revision.menu.presentation.RevisionMenuFragment
import com.weldevo.bestmirror.features.revision.menu.presentation.dispatchEvent
import kotlinx.coroutines.runBlocking
import menustate.RevisionMenuEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevisionMenuTest {
    private val server = startProgramServer()

    @After
    fun stop() {
        stopProgram(server)
    }

    @Test
    fun deletingTheAccountFromTheMenuDeletesItOnTheServerThenShowsTheConfirmation() {
        val activity = startProgram()
        signInProgram(server.url(), "refresh-ola")
        activity.navController.navigate(R.id.revision_menu_fragment)
        // Polls until the menu fragment is current, because the cast below throws on any other
        // fragment.
        waitFor { activity.currentFragment is RevisionMenuFragment }

        (activity.currentFragment as RevisionMenuFragment).provideViewModel().dispatchEvent(RevisionMenuEvent.RevisionMenuCloseEvent)
        // This only shows that navigation reached the confirmation. The feed check that follows,
        // made through tom's own client, shows the deletion reached the server.
        waitFor { activity.navController.currentDestination!!.id == R.id.delete_confirm_fragment }
        // ola's comparison is gone from tom's feed with her account
        assertEquals(emptyList<Long>(), runBlocking { revisionRetrofit(server.url(), "refresh-tom").create(RevisionApi::class.java).getToComparesForMe().data.map { it.id } })
    }

    @Test
    fun theToolbarsBackArrowLeavesTheMenu() {
        val activity = startProgram()
        signInProgram(server.url(), "refresh-ola")
        // Recorded before navigating, so the back press can be checked against the screen the menu
        // was opened from.
        val before = activity.navController.currentDestination!!.id
        activity.navController.navigate(R.id.revision_menu_fragment)
        waitFor { activity.currentFragment is RevisionMenuFragment }

        val toolbar = activity.currentFragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        // The first ImageButton child of the toolbar is taken as its navigation (back) icon.
        // first() throws if there is none.
        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        // Passes once navigation has popped back to the destination recorded before the menu
        // opened.
        waitFor { activity.navController.currentDestination!!.id == before }
    }
}
