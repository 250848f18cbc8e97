/*
 * Robolectric tests of the report flow: the report screen's buttons open the block, report-user
 * and comparison-picking destinations, a confirmed block shows its confirmation and makes the feed
 * reload from the stub server, the report confirmation screen confirms and then leaves, and a user
 * report with a chosen reason reaches the server. Each test either drives the whole started
 * program through its own nav controller or uses show, which attaches screens to the started
 * activity outside its nav host on a test NavHostController that only moves its back stack. The
 * stub server, the in-memory Room database and the lazy API client belong to each test instance,
 * and stop closes them.
 */
package com.weldevo.bestmirror.features.revision.report

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.user.InterestAndCategoryRepositoryImpl
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import app.user.UserRepositoryImpl
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedUserReasonCached
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.revision.login.currentFragment
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.login.startProgramAtTheFeed
import org.robolectric.shadows.ShadowLooper
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit
import com.weldevo.bestmirror.features.revision.report.presentation.ReportFragment
import com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs
import com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmFragment
import com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmViewModel
import com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserViewModel
import com.weldevo.bestmirror.features.revision.start.BackStackNavigator
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.ReportUserEffect
import model.ReportUserEvent
import model.ReportUserState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reportconfirm.ReportConfirmEvent
import reportconfirm.ReportConfirmUiState
import reportdata.ReportRepository
import server.RevisionServer
import usecase.ReportDataSource
import usecase.ReportUseCase

@RunWith(RobolectricTestRunner::class)
class ReportFlowTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started as soon as the test instance is built, so every test has a running server, including
     * tests that never call it, and stop closes it each time.
     */
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }
    /**
     * In memory, so the reasons one test inserts are gone once stop closes it; only the
     * report-user test reads or writes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).build()
    /** tom's client; ola (user 1) has comparison 10 in his feed. */
    private val api by lazy { revisionRetrofit(server.url(), "refresh-tom").create(RevisionApi::class.java) }

    // The program's destroyed activities take their compositions down, which other screens' compose tests wait on.
    @After
    fun stop() {
        db.close()
        server.close()
        stopProgram()
    }

    /**
     * The program shows the report screen opened for ola and her [comparison] (none: from her
     * profile), which makes the flow's view model; then [screen]'s destination with its fragment,
     * [viewModel] its view model. Answers the screen shown last.
     */
    private fun show(screen: Pair<Int, Fragment>? = null, viewModel: ViewModel? = null, comparison: Long? = 10): Pair<Fragment, NavHostController> {
        // A test controller over the program's real graph: BackStackNavigator stands in for
        // fragment navigation, so navigate only changes currentDestination and the back stack, and
        // starting at report_fragment means a pop from any later screen lands there.
        val nav = NavHostController(context).apply {
            // NavController rejects a new ViewModelStore once its back stack is filled, so the
            // store is set before setGraph and navigate.
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator("fragment", BackStackNavigator())
            setGraph(R.xml.nav_graph)
            navigate(R.id.report_fragment)
        }
        val activity = startProgram()
        val fragments = activity.supportFragmentManager
        // The screens are shown outside the program's nav host, so they find the test's navigation.
        fragments.beginTransaction().setPrimaryNavigationFragment(null).commitNow()
        // Navigation looks up the view tree for a controller, so binding it to the content view
        // lets any fragment view under it find the test controller.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), nav)
        // On attach, a ViewModelProvider over that fragment's own ViewModelStore, with a factory
        // that returns the given instance, stores it under the provider's default key for its
        // class; false keeps the callback to this manager's fragments and not nested ones.
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Only the fragment passed as screen gets the instance, and nothing is stored when
                // no view model is given; the report fragment, attached first, is skipped.
                if (f !== screen?.second || viewModel == null) return
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
                })[viewModel.javaClass]
            }
        }, false)
        // A null comparison is the profile entry, after which the comparison report goes to the
        // picker first, as the first test checks.
        val report = ReportFragment().apply { arguments = bundleOf("report_args" to ReportArgs(1, "ola", comparison)) }
        fragments.beginTransaction().add(android.R.id.content, report).commitNow()
        // With no screen the report fragment itself is returned; otherwise the controller first
        // moves to the screen's destination so that a pop from it goes back to report_fragment,
        // and then the screen's fragment is added over the report fragment in the same container.
        if (screen == null) return report to nav
        nav.navigate(screen.first)
        fragments.beginTransaction().add(android.R.id.content, screen.second).commitNow()
        return screen.second to nav
    }

    @Test
    fun theReportScreenOpensTheScreenOfEachChoice() {
        val (report, nav) = show(comparison = null)
        for ((button, destination) in listOf(
            R.id.blockUser to R.id.block_user_fragment,
            R.id.reportUser to R.id.report_user_fragment,
            // opened from the profile: the comparison is chosen first
            R.id.reportComparison to R.id.select_comparison_to_report_fragment,
        )) {
            // Each button is checked against the destination it reaches, and popBackStack then
            // goes back to report_fragment so the next button starts from the same place.
            report.requireView().findViewById<View>(button).performClick()
            waitFor { nav.currentDestination!!.id == destination }
            nav.popBackStack()
        }
    }

    /**
     * Idles the main looper first so that pending navigation and fragment transactions settle,
     * then clicks in whatever fragment is current at that moment, so back-to-back clicks land on
     * successive screens.
     */
    private fun MainActivity.click(button: Int) {
        ShadowLooper.idleMainLooper()
        currentFragment.requireView().findViewById<View>(button).performClick()
    }

    @Test
    fun aBlockShowsItsConfirmationAndTheFeedReloadsWithoutTheUser() {
        // tom's feed, with ola's comparison 10 in it
        val (activity, feed) = startProgramAtTheFeed(server, "refresh-tom")
        val nav = activity.navController
        // Uses the program's own controller, not show, so real fragments are shown and the feed
        // stays on the back stack under the report screen.
        nav.navigate(R.id.report_fragment, bundleOf("report_args" to ReportArgs(1, "ola", 10)))
        // Two clicks: the report screen's block choice, then the confirm button of the screen it
        // opened.
        activity.click(R.id.blockUser)
        activity.click(R.id.confirm)

        waitFor { nav.currentDestination!!.id == R.id.block_user_confirm_fragment }
        // Idles once more so the fragment for the confirmation destination is current before its
        // title is read.
        ShadowLooper.idleMainLooper()
        assertEquals("ola is blocked", activity.currentFragment.requireView().findViewById<TextView>(R.id.title).text.toString())
        activity.click(R.id.continueButton)
        // Continue leaves the confirmation and block screens together and goes back to the report
        // screen; the next pop then returns to the feed.
        assertEquals(R.id.report_fragment, nav.currentDestination!!.id)
        nav.popBackStack()
        // reloaded from the server, which no longer gives tom ola's comparisons
        waitFor { !feed.viewModel.currentState().isLoading && feed.viewModel.feedItems.value.none { it.remoteId == 10L } }
    }

    @Test
    fun theReportConfirmationIsConfirmedByContinueAndDismissedAfterTheCheck() {
        // Built here and handed to show, so the test reads the same instance the fragment uses.
        val viewModel = ReportConfirmViewModel(analytics())
        val (fragment, nav) = show(R.id.report_confirm_fragment to ReportConfirmFragment(), viewModel)
        fragment.requireView().findViewById<View>(R.id.continueButton).performClick()
        // No wait comes between click and assert, so Continue has to set isConfirmed at once.
        assertTrue((viewModel.state.value as ReportConfirmUiState).isConfirmed)
        // what the check sends once it has been shown
        viewModel.onEvent(ReportConfirmEvent.Dismiss)
        // In the test controller report_fragment sits under report_confirm_fragment, so leaving
        // the confirmation lands there.
        waitFor { nav.currentDestination!!.id == R.id.report_fragment }
    }

    @Test
    fun reportingAUserWithAReasonReachesTheServer() {
        // Two cached rows share reason id 1 in different languages; the test expects only the en
        // row among the options.
        runBlocking { db.reportedUserReasonDao.insertAll(listOf(ReportedUserReasonCached(1, "Fake profile", "en"), ReportedUserReasonCached(1, "Fałszywy profil", "pl"))) }
        // The lazy api is first built here, against the stub server's url.
        val viewModel = ReportUserViewModel(ReportDataSource(db), ReportUseCase(api), { 1L }, analytics())
        // Options load from the database off the test thread, so the test waits until the list is
        // filled.
        waitFor { (viewModel.currentState() as ReportUserState).options.isNotEmpty() }
        assertEquals(listOf("Fake profile"), (viewModel.currentState() as ReportUserState).options.map { it.label })

        // Selects every option through updateState and not through the screen; with one option,
        // that is the reason with id 1.
        viewModel.updateState { (this as ReportUserState).copy(options = options.map { it.copy(selected = true) }) }
        val effects = mutableListOf<Any>()
        // Collection starts before Send, so neither of the two effects is missed.
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
        viewModel.onEvent(ReportUserEvent.Send("fake photos"))

        waitFor { effects.size == 2 }
        assertEquals(listOf(ReportUserEffect.ShowLoading, ReportUserEffect.ShowSuccess), effects)
        // single() fails unless exactly one user report reached the stub server.
        val report = server.userReports().single()
        assertEquals(1L, report.get("user").asLong)
        assertEquals(1L, report.get("reason").asLong)
    }
}
