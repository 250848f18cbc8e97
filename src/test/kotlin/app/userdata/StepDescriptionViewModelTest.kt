/*
 * Checks the description step of adding a comparison. Interests stored in Room appear in the view
 * model's state, and Continue stays disabled with only a description. It becomes enabled once an
 * interest is also selected. Updates arrive through coroutines, so waitFor idles the main looper
 * and sleeps until a condition holds or 10 seconds pass.
 */
package app.userdata

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.user.InterestAndCategoryRepositoryImpl
import app.user.ResourceProvider
import app.usecase2.GetInterestsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionEvent
import com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionViewModel
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StepDescriptionViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, RevisionTestDatabase::class.java).build()

    /**
     * Returns quietly on timeout; the following assertion then fails instead of the wait.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun continueNeedsADescriptionAndASelectedCategory() {
        val interests = InterestAndCategoryRepositoryImpl(ResourceProvider(context), db.interestCategoryDao)
        // runBlocking because insertAll suspends and this test function does not.
        runBlocking { interests.insertAll(listOf(InterestAndCategory(1, "Sport", "en"), InterestAndCategory(2, "Music", "en"))) }
        val viewModel = StepDescriptionViewModel(GetInterestsUseCase(interests), FirebaseAnalytics.getInstance(context))
        // Waits for the asynchronous load; reading interests[1] before it completes would throw.
        waitFor { viewModel.currentState().interests.isNotEmpty() }

        viewModel.onEvent(StepDescriptionEvent.DescriptionChanged("which one?"))
        // A description alone must keep Continue disabled.
        assertEquals(false, viewModel.currentState().isContinueEnabled)
        // Index 1 is Music, since interests are listed as Sport (id 1), then Music (id 2).
        viewModel.onEvent(StepDescriptionEvent.InterestClicked(viewModel.currentState().interests[1]))
        waitFor { viewModel.currentState().isContinueEnabled }

        // Only the clicked interest is selected.
        assertEquals(listOf(false, true), viewModel.currentState().interests.map { it.isSelected })
        assertEquals(true, viewModel.currentState().isContinueEnabled)
        db.close()
    }
}
