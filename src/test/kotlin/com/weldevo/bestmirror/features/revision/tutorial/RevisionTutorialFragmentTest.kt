/*
 * Opens the tutorial from the start screen's tutorial button and steps it with taps on its root
 * view and its back button, checking the step after each. Two taps reach LIKE_BUTTON, back returns
 * to SWIPE, four more taps reach SEND_MESSAGE_BUTTON at full progress while the tutorial is still
 * shown, and one last tap pops back to the start screen.
 */
package com.weldevo.bestmirror.features.revision.tutorial

import android.view.View
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.login.currentFragment
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialFragment
import model.TutorialStep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RevisionTutorialFragmentTest {

    @After
    fun stop() = stopProgram()

    @Test
    fun theTutorialOpensFromStartStepsThroughItsTipsAndGoesBackToStart() {
        val activity = startProgram()
        activity.navController.navigate(R.id.start_fragment)
        ShadowLooper.idleMainLooper()
        // The tutorial button is read from whatever fragment is current after the start screen was
        // shown.
        activity.currentFragment.requireView().findViewById<View>(R.id.tutorial).performClick()
        ShadowLooper.idleMainLooper()
        val tutorial = activity.currentFragment as RevisionTutorialFragment

        // tap(0) clicks the fragment's root view, and any other id clicks the child with that id;
        // each tap idles the looper so tutorialState holds the new step before the next check.
        fun tap(id: Int) {
            tutorial.requireView().let { if (id == 0) it else it.findViewById(id) }.performClick()
            ShadowLooper.idleMainLooper()
        }
        tap(0)
        tap(0)
        assertEquals(TutorialStep.LIKE_BUTTON, tutorial.tutorialState.step)
        tap(R.id.back_button)
        assertEquals(TutorialStep.SWIPE, tutorial.tutorialState.step)
        repeat(4) { tap(0) }
        assertEquals(TutorialStep.SEND_MESSAGE_BUTTON, tutorial.tutorialState.step)
        // Compared as a Float, so the last step's progress must be exactly 1f.
        assertEquals(1f, tutorial.tutorialState.progress)
        assertEquals(R.id.revision_tutorial_fragment, activity.navController.currentDestination!!.id)

        // A tap on the last step leaves the tutorial, which the start destination confirms.
        tap(0)
        assertEquals(R.id.start_fragment, activity.navController.currentDestination!!.id)
    }
}
