package com.weldevo.bestmirror.features.revision.report

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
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
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit
import com.weldevo.bestmirror.features.revision.report.blockuser.presentation.BlockUserFragment
import com.weldevo.bestmirror.features.revision.report.blockuser.presentation.BlockUserViewModel
import com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation.BlockUserConfirmFragment
import com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation.BlockUserConfirmViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
import com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmFragment
import com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModelImpl
import com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs
import com.weldevo.bestmirror.features.revision.start.BackStackNavigator
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import reportconfirm.ReportConfirmEvent
import reportconfirm.ReportConfirmUiState
import reportdata.ReportRepository
import server.RevisionServer

@RunWith(RobolectricTestRunner::class)
class ReportFlowTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).build()

    private val hosts = mutableListOf<ActivityController<FragmentActivity>>()

    // Destroyed hosts take their compositions down, which other screens' compose tests wait on.
    @After
    fun stop() {
        hosts.forEach { it.pause().stop().destroy() }
        db.close()
        server.close()
    }

    /** The report flow opened for ola's comparison, then [destination] with [fragment] shown; [viewModel] is its screen's view model. */
    private fun <F : Fragment> show(destination: Int, fragment: F, viewModel: () -> ViewModel): Pair<F, NavHostController> {
        val nav = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator("fragment", BackStackNavigator())
            setGraph(R.xml.nav_graph)
            navigate(R.id.report_fragment)
            navigate(destination)
        }
        val reportFactory = ReportViewModel.ReportViewModelFactory { ReportViewModel(it!!, analytics()) }
        ViewModelProvider(nav.getBackStackEntry(R.id.report_fragment), ReportViewModelImpl(reportFactory, ReportArgs(1, "ola", 10)))[ReportViewModel::class.java]
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { hosts += it }.get()
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), nav)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel() as T
                })[viewModel().javaClass]
                (f as? BlockUserFragment)?.reportViewModelFactory = reportFactory
                (f as? BlockUserConfirmFragment)?.reportViewModelFactory = reportFactory
            }
        }, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment to nav
    }

    @Test
    fun blockingFromTheReportFlowHidesTheUserOnTheServerAndClosesTheScreen() {
        val api = revisionRetrofit(server.url(), "refresh-tom").create(RevisionApi::class.java)
        val resources = ResourceProvider(context)
        val users = UserRepositoryImpl(db.userDao, api, InterestAndCategoryResolver(InterestAndCategoryRepositoryImpl(resources, db.interestCategoryDao), resources))
        val (fragment, nav) = show(R.id.block_user_fragment, BlockUserFragment()) { BlockUserViewModel(ReportRepository(users), analytics()) }
        val view = fragment.requireView()
        assertEquals("Block ola?", view.findViewById<TextView>(R.id.headerText).text.toString())
        view.findViewById<View>(R.id.confirm).performClick()

        waitFor { nav.currentDestination!!.id == R.id.report_fragment }
        assertTrue(runBlocking { api.getToComparesForMe().data }.none { it.id == 10L })
    }

    @Test
    fun theBlockConfirmationNamesTheUserAndContinueClosesIt() {
        val (fragment, nav) = show(R.id.block_user_confirm_fragment, BlockUserConfirmFragment()) { BlockUserConfirmViewModel(analytics()) }
        val view = fragment.requireView()
        assertEquals("ola is blocked", view.findViewById<TextView>(R.id.title).text.toString())
        view.findViewById<View>(R.id.continueButton).performClick()
        assertEquals(R.id.report_fragment, nav.currentDestination!!.id)
    }

    @Test
    fun theReportConfirmationIsConfirmedByContinueAndDismissedAfterTheCheck() {
        val viewModel = ReportConfirmViewModel(analytics())
        val (fragment, nav) = show(R.id.report_confirm_fragment, ReportConfirmFragment()) { viewModel }
        fragment.requireView().findViewById<View>(R.id.continueButton).performClick()
        assertTrue((viewModel.state.value as ReportConfirmUiState).isConfirmed)
        // what the check sends once it has been shown
        viewModel.onEvent(ReportConfirmEvent.Dismiss)
        waitFor { nav.currentDestination!!.id == R.id.report_fragment }
    }
}
