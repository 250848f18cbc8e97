/*
 * Tests the start screen's two buttons on a test navigation: skip goes to login and stores the
 * start-passed flag in the encrypted preferences, and the tutorial button opens the tutorial and
 * leaves that flag unset. The file also holds BackStackNavigator, which the report tests import
 * too, and showWithTestNavigation, which shows a fragment in the started program on a
 * NavHostController whose navigator only moves the back stack.
 */
package com.weldevo.bestmirror.features.revision.start

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.R
import app.security.CryptoModule
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.start.presentation.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.weldevo.bestmirror.features.revision.login.stopProgram
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StartRepository

/** Stands for the fragment navigator: it only moves the back stack. */
@Navigator.Name("fragment")
class BackStackNavigator : Navigator<NavDestination>() {
    /**
     * Plain NavDestinations need no fragment class, and the base Navigator's navigate, left as is,
     * pushes the entry without showing anything.
     */
    override fun createDestination() = NavDestination(this)
}

/**
 * Shows [fragment] in the started program, outside its nav host, on a test navigation of the
 * program's graph standing at [destination]: the screen's view model comes from the program's DI graph.
 */
fun showWithTestNavigation(fragment: Fragment, destination: Int): NavHostController {
    // Built and placed at destination before the program starts, so a screen's navigation starts
    // from that destination of the program's graph.
    val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator("fragment", BackStackNavigator())
        setGraph(R.xml.nav_graph)
        navigate(destination)
    }
    val activity = startProgram()
    activity.supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(null).commitNow()
    // Each fragment view this manager creates is bound to the test controller as soon as it
    // exists, before any click, so a lookup from that view or its children finds it; false keeps
    // nested fragments out.
    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            Navigation.setViewNavController(v, nav)
        }
    }, false)
    // commitNow runs the transaction at once, so the fragment's view exists when this returns,
    // which showStart's requireView needs.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return nav
}

@RunWith(RobolectricTestRunner::class)
class StartFragmentTest {

    @After
    fun stop() = stopProgram()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** The DI graph's preferences, the encrypted ones. */
    private val preferences by lazy { CryptoModule.provideEncryptedPreferences(context) }

    private fun showStart(): Pair<View, NavHostController> {
        val fragment = StartFragment()
        val nav = showWithTestNavigation(fragment, R.id.start_fragment)
        return fragment.requireView() to nav
    }

    @Test
    fun skipGoesToLoginAndRemembersTheStartWasPassed() {
        val (view, nav) = showStart()
        view.findViewById<View>(R.id.skip).performClick()

        // The destination is checked at once, but the stored flag is awaited, as its write may
        // finish later.
        assertEquals(R.id.login_fragment, nav.currentDestination!!.id)
        waitFor { preferences.getBoolean(StartRepository.START_PASSED_KEY, false) }
    }

    @Test
    fun tutorialButtonOpensTheTutorialWithoutPassingTheStart() {
        val (view, nav) = showStart()
        view.findViewById<View>(R.id.tutorial).performClick()

        assertEquals(R.id.revision_tutorial_fragment, nav.currentDestination!!.id)
        // Checked without waiting, right after the click: the flag is true only if something on
        // the tutorial path wrote it.
        assertFalse(preferences.getBoolean(StartRepository.START_PASSED_KEY, false))
    }
}
