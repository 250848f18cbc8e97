/*
 * Checks the interests step of registration. Interests stored in Room are listed in the view
 * model's state in stored order, and ToggleInterest selects the interest with the given id. The
 * test idles the main looper in a loop, for up to 10 seconds, until the list loads.
 */
package app.userdata

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.user.InterestAndCategoryRepositoryImpl
import app.user.ResourceProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import com.weldevo.bestmirror.features.revision.register.steps.interests.presentation.StepInterestsViewModel
import interestsdata.InterestsRepository
import interestsstep.StepInterestsEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StepInterestsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, RevisionTestDatabase::class.java).build()

    @Test
    fun storedInterestsAreListedAndATapSelectsOne() {
        val interests = InterestAndCategoryRepositoryImpl(ResourceProvider(context), db.interestCategoryDao)
        runBlocking { interests.insertAll(listOf(InterestAndCategory(1, "Sport", "en"), InterestAndCategory(2, "Music", "en"))) }
        // The view model reads the Room-backed repository through InterestsRepository.
        val viewModel = StepInterestsViewModel(InterestsRepository(interests), FirebaseAnalytics.getInstance(context))
        val deadline = System.currentTimeMillis() + 10_000
        // Without this wait the list could still be empty when the toggle is sent.
        while (viewModel.uiStateFlow.value.interests.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // Toggles id 2, which is Music.
        viewModel.onEvent(StepInterestsEvent.ToggleInterest(2))
        // Runs pending main-thread work once; the selection is expected right after it, with no
        // further wait.
        ShadowLooper.idleMainLooper()

        // Names keep the order Sport then Music.
        assertEquals(listOf("Sport", "Music"), viewModel.uiStateFlow.value.interests.map { it.name })
        // Only id 2 is selected.
        assertEquals(listOf(2L), viewModel.getSelectedInterests().map { it.id })
        db.close()
    }
}
