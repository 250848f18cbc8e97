package com.weldevo.bestmirror.features.revision.owner

import androidx.core.os.bundleOf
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
        val newest = server.addToCompare(1, "Dot or square?", "stickers/dot.png", "frames/square.png")
        val activity = startProgram()
        signInProgram(server.url(), "refresh-tom")

        activity.navController.navigate(R.id.owner_fragment, bundleOf("owner_parcel" to OwnerParcel(1, "ola", null)))
        waitFor { activity.currentFragment is OwnerFragment }
        val owner = activity.currentFragment as OwnerFragment
        waitFor { (owner.viewModel.currentState() as OwnerState).comparisons.map { it.id } == listOf(newest, 10L) }

        // ola's older comparison, opened in the pager of her comparisons
        activity.navController.navigate(R.id.owner_to_compares_fragment, bundleOf("comparison_id" to 10L))
        waitFor { activity.currentFragment.view?.findViewById<ViewPager2>(R.id.to_compare_pager)?.currentItem == 1 }
        val view = activity.currentFragment.requireView()
        assertEquals("ola's comparisons", view.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        assertEquals(2, view.findViewById<ViewPager2>(R.id.to_compare_pager).adapter!!.itemCount)
    }
}
