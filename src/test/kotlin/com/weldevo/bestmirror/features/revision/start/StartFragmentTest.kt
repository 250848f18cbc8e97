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
    override fun createDestination() = NavDestination(this)
}

@RunWith(RobolectricTestRunner::class)
class StartFragmentTest {

    @After
    fun stop() = stopProgram()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** The DI graph's preferences, the encrypted ones. */
    private val preferences by lazy { CryptoModule.provideEncryptedPreferences(context) }

    private fun showStart(): Pair<View, NavHostController> {
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator("fragment", BackStackNavigator())
            setGraph(R.xml.nav_graph)
            navigate(R.id.start_fragment)
        }
        // The program hosts the screen; its view model comes from the program's DI graph.
        val activity = startProgram()
        // The screen is shown outside the program's nav host, so it finds the test's navigation.
        activity.supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(null).commitNow()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                Navigation.setViewNavController(v, nav)
            }
        }, false)
        val fragment = StartFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView() to nav
    }

    @Test
    fun skipGoesToLoginAndRemembersTheStartWasPassed() {
        val (view, nav) = showStart()
        view.findViewById<View>(R.id.skip).performClick()

        assertEquals(R.id.login_fragment, nav.currentDestination!!.id)
        waitFor { preferences.getBoolean(StartRepository.START_PASSED_KEY, false) }
    }

    @Test
    fun tutorialButtonOpensTheTutorialWithoutPassingTheStart() {
        val (view, nav) = showStart()
        view.findViewById<View>(R.id.tutorial).performClick()

        assertEquals(R.id.revision_tutorial_fragment, nav.currentDestination!!.id)
        assertFalse(preferences.getBoolean(StartRepository.START_PASSED_KEY, false))
    }
}
