package com.weldevo.bestmirror.features.revision.report

import android.content.Context
import android.os.Bundle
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
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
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
import reportdata.ReportRepository
import server.RevisionServer

@RunWith(RobolectricTestRunner::class)
class BlockUserTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).build()

    @After
    fun stop() {
        db.close()
        server.close()
    }

    @Test
    fun blockingFromTheReportFlowHidesTheUserOnTheServerAndClosesTheScreen() {
        val api = revisionRetrofit(server.url(), "refresh-tom").create(RevisionApi::class.java)
        val resources = ResourceProvider(context)
        val users = UserRepositoryImpl(db.userDao, api, InterestAndCategoryResolver(InterestAndCategoryRepositoryImpl(resources, db.interestCategoryDao), resources))
        val nav = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator("fragment", BackStackNavigator())
            setGraph(R.xml.nav_graph)
            navigate(R.id.report_fragment)
            navigate(R.id.block_user_fragment)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), nav)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = BlockUserViewModel(ReportRepository(users), analytics()) as T
                })[BlockUserViewModel::class.java]
                (f as BlockUserFragment).reportViewModelFactory = ReportViewModel.ReportViewModelFactory { ReportViewModel(it!!, analytics()) }
            }
        }, false)
        // The report screen opened the flow for ola's comparison
        ViewModelProvider(nav.getBackStackEntry(R.id.report_fragment), ReportViewModelImpl({ ReportViewModel(it!!, analytics()) }, ReportArgs(1, "ola", 10)))[ReportViewModel::class.java]

        val fragment = BlockUserFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("Block ola?", view.findViewById<TextView>(R.id.headerText).text.toString())
        view.findViewById<View>(R.id.confirm).performClick()

        waitFor { nav.currentDestination!!.id == R.id.report_fragment }
        assertTrue(runBlocking { api.getToComparesForMe().data }.none { it.id == 10L })
    }
}
