/*
 * Exercises the screens for another user's profile against the program server, signed in as tom
 * and looking at ola (owner 1). The first test adds a newer comparison for owner 1 and checks the
 * owner view model lists it before comparison 10. It then checks that opening comparison 10 shows
 * it as the second page of a two-page pager. The second test goes through the report flow from the
 * owner screen, picks a comparison by its text and a reason, and sends it. It then checks tom's
 * feed no longer contains comparison 10. The private tap helper finds and clicks composed content
 * by its semantics text.
 */
package com.weldevo.bestmirror.features.revision.owner

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.security.CryptoModule
import app.user.JwtStorageImpl
import com.weldevo.bestmirror.core.work.InitRevisionDataWorker
import com.weldevo.bestmirror.core.work.workerParameters
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.core.domain.model.OwnerParcel
import com.weldevo.bestmirror.features.revision.login.currentFragment
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.login.startProgramServer
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.revision.menu.signInProgram
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerFragment
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerState
import com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation.ReportComparisonFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OwnerScreensTest {
    private val server = startProgramServer()

    @After
    fun stop() {
        stopProgram(server)
    }

    @Test
    fun anotherUsersComparisonsComeFromTheServerAndOpenInTheirPager() {
        // addToCompare returns the new comparison's id. The list check below expects it before the
        // server's existing comparison 10.
        val newest = server.addToCompare(1, "Dot or square?", "stickers/dot.png", "frames/square.png")
        val activity = startProgram()
        signInProgram(server.url(), "refresh-tom")

        // The owner parcel names owner 1, the same owner the comparison above was added for.
        activity.navController.navigate(R.id.owner_fragment, bundleOf("owner_parcel" to OwnerParcel(1, "ola", null)))
        waitFor { activity.currentFragment is OwnerFragment }
        val owner = activity.currentFragment as OwnerFragment
        // Order matters: the list must be exactly the new comparison followed by 10.
        waitFor { (owner.viewModel.currentState() as OwnerState).comparisons.map { it.id } == listOf(newest, 10L) }

        // ola's older comparison, opened in the pager of her comparisons
        activity.navController.navigate(R.id.owner_to_compares_fragment, bundleOf("comparison_id" to 10L))
        // currentItem 1 is the second page, where comparison 10 follows the newer one. The view
        // may still be null while the fragment is being created, hence the safe calls.
        waitFor { activity.currentFragment.view?.findViewById<ViewPager2>(R.id.to_compare_pager)?.currentItem == 1 }
        val view = activity.currentFragment.requireView()
        assertEquals("ola's comparisons", view.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        // Two items: the added comparison and comparison 10.
        assertEquals(2, view.findViewById<ViewPager2>(R.id.to_compare_pager).adapter!!.itemCount)
    }

    /** Taps the item showing [text] in the screen's composed content, as a finger would. */
    private fun View.tap(text: String) {
        // The composed content's first child is cast to ViewRootForTest to reach its semantics
        // tree. The cast throws if that child is anything else.
        val root = findViewById<ComposeView>(R.id.scrollContent).getChildAt(0) as ViewRootForTest
        // Depth-first search. A node matches when one of its Text values equals text and it has a
        // click action. Otherwise its children are searched in order, and the first match found
        // wins.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true && SemanticsActions.OnClick in it.config }
                ?: node.children.firstNotNullOfOrNull(::find)
        // Invokes the click action directly, without touch events. The !! assertions throw if no
        // node matched or the action is null.
        find(root.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun aComparisonChosenOnAnotherUsersProfileIsReportedAndConfirmed() {
        val activity = startProgram()
        signInProgram(server.url(), "refresh-tom")
        // the reasons, as the sign-in's start-up work stores them
        runBlocking { InitRevisionDataWorker(activity, workerParameters()).doWork() }
        // By this point the report reasons have been stored by the worker run above.
        val nav = activity.navController
        nav.navigate(R.id.owner_fragment, bundleOf("owner_parcel" to OwnerParcel(1, "ola", null)))
        waitFor { activity.currentFragment is OwnerFragment }
        val owner = activity.currentFragment as OwnerFragment
        // The report action is taken only once the owner's comparisons have loaded.
        waitFor { (owner.viewModel.currentState() as OwnerState).comparisons.isNotEmpty() }
        // Runs the toolbar menu's report item the way a tap on it would, without a view click.
        owner.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.report, 0)
        waitFor { nav.currentDestination!!.id == R.id.report_fragment }
        // Idling after the destination changes lets the report fragment's view be created before
        // it is looked up.
        ShadowLooper.idleMainLooper()
        activity.currentFragment.requireView().findViewById<View>(R.id.reportComparison).performClick()

        // Both the destination and a non-null view are awaited, because the destination changes
        // before the new fragment's view exists.
        waitFor { nav.currentDestination!!.id == R.id.select_comparison_to_report_fragment && activity.currentFragment.view != null }
        ShadowLooper.idleMainLooper()
        activity.currentFragment.requireView().tap("Circle or square?")
        waitFor { nav.currentDestination!!.id == R.id.report_comparison_fragment && activity.currentFragment.view != null }
        val report = activity.currentFragment as ReportComparisonFragment
        // The reasons must be in state before one can be selected below.
        waitFor { report.viewModel.currentState().items.isNotEmpty() }
        // what tapping the reason "Spam" does (ComparisonContent): the reasons arrive after the screen is composed,
        // and an earlier test's compositions can keep this one from recomposing
        report.viewModel.setState { it.copy(items = it.items.map { item -> item.copy(isSelected = item.title == "Spam") }) }
        // The setState above replaces every item, marking only the one titled Spam as selected and
        // clearing the rest.
        val send = report.requireView().findViewById<View>(R.id.send)
        // Send becomes enabled once the selection reaches the view, so the click waits for it.
        waitFor { send.isEnabled }
        send.performClick()

        // Reaching the confirmation shows the report was sent. The feed check after it, read with
        // the program's stored refresh token, shows the server acted on it.
        waitFor { nav.currentDestination!!.id == R.id.report_confirm_fragment }
        // tom no longer gets the reported comparison
        assertTrue(runBlocking { revisionRetrofit(server.url(), JwtStorageImpl(CryptoModule.provideEncryptedPreferences(activity)).getRefreshToken()!!).create(RevisionApi::class.java).getToComparesForMe().data }.none { it.id == 10L })
    }
}
