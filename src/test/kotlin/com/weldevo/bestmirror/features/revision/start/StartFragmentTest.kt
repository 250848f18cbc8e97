package com.weldevo.bestmirror.features.revision.start

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.start.presentation.StartFragment
import com.weldevo.bestmirror.features.revision.start.presentation.StartViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.StartRepository

/** Stands for the fragment navigator: it only moves the back stack. */
@Navigator.Name("fragment")
class BackStackNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

@RunWith(RobolectricTestRunner::class)
class StartFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = context.getSharedPreferences("revision_start_test", Context.MODE_PRIVATE)

    private fun showStart(): Pair<View, NavHostController> {
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator("fragment", BackStackNavigator())
            setGraph(R.xml.nav_graph)
            navigate(R.id.start_fragment)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The screen's view model comes from the DI graph in the app; here it is put in place
        // before the fragment asks for it.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) =
                        StartViewModel(StartRepository(preferences), analytics()) as T
                })[StartViewModel::class.java]
            }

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
