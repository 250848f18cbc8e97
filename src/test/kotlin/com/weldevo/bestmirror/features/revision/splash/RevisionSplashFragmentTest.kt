/*
 * Tests that the revision splash, opened on the program's nav controller, moves on by itself: to
 * the start screen when no one is signed in, and to the revision feed once a user has signed in
 * against a stub server. Both tests note the destination before the splash and check that one pop
 * returns there, so the splash must take itself off the back stack as it leaves.
 */
package com.weldevo.bestmirror.features.revision.splash

import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.login.startProgramServer
import com.weldevo.bestmirror.features.revision.menu.signInProgram
import navigation.MainNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import com.weldevo.bestmirror.features.revision.login.stopProgram
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevisionSplashFragmentTest {

    /**
     * Only the signed-in test starts a server; in the other test stopProgram gets null.
     */
    private var server: server.RevisionServer? = null

    @After
    fun stop() = stopProgram(server)

    @Test
    fun onlineTheRevisionSplashGoesOnToTheStartScreenAndLeavesTheBackStack() {
        val activity = startProgram()
        val nav = activity.navController
        val before = nav.currentDestination!!.id
        nav.navigate(R.id.revision_splash_fragment)

        waitFor { nav.currentDestination!!.id == R.id.start_fragment }
        // After the splash, MainNavigation must hold the very controller the activity uses.
        assertSame(nav, MainNavigation.navController)
        nav.popBackStack()
        assertEquals(before, nav.currentDestination!!.id)
    }

    @Test
    fun aSignedInUserGoesOnFromTheRevisionSplashToTheFeed() {
        // Kept in the field so that stop closes it after the test.
        val server = startProgramServer().also { server = it }
        val activity = startProgram()
        signInProgram(server.url(), "refresh-ola")
        val nav = activity.navController
        val before = nav.currentDestination!!.id
        nav.navigate(R.id.revision_splash_fragment)

        waitFor { nav.currentDestination!!.id == R.id.revision_fragment }
        nav.popBackStack()
        assertEquals(before, nav.currentDestination!!.id)
    }
}
