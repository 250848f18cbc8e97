/*
 * Checks that confirming the blocked-comparison warning marks entry 7 as no longer new and emits a
 * close event. It also checks that a later sync reporting the same id as NEW does not make it new
 * again. Close events are collected on the main dispatcher. The test idles Robolectric's main
 * looper in a loop until the event arrives or 10 seconds pass.
 */
package app.userdata

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.revision.blockedwarning.BlockedBradeRelUseCase
import app.revision.usecase2.ObserveNewBlockedToCompareUseCase
import app.user.BlockedToCompareRepositoryImpl
import braderel.BlockedComparisonAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompare
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import com.weldevo.bestmirror.features.revision.profile.comparison.presentation.dialog.blockedwarning.presentation.BlockedBradeRelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BlockedWarningTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, RevisionTestDatabase::class.java).build()

    @Test
    fun confirmingTheWarningClearsTheNewBlockedFlagAndClosesTheDialog() = runBlocking {
        val repository = BlockedToCompareRepositoryImpl(db.blockedToCompareDao)
        // The sync stores id 7 with status NEW, so the use case below first reports true.
        repository.syncRevisions(listOf(BlockedToCompare(7, BlockedToCompareStatus.NEW)))
        // One flow is read three times: before confirming, after confirming, and after the second
        // sync.
        val anyNew = ObserveNewBlockedToCompareUseCase(repository).execute(Unit)
        assertEquals(true, anyNew.first())
        val viewModel = BlockedBradeRelViewModel(BlockedBradeRelUseCase(repository), FirebaseAnalytics.getInstance(context))

        var closed = false
        // A separate scope on Main.immediate so the collector can be cancelled on its own once the
        // event is seen.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // The collector starts before the click, so it is subscribed when the confirm emits its
        // close event.
        scope.launch { viewModel.closeEventsFlow.collect { closed = true } }

        viewModel.onEvent(BlockedComparisonAction.OnConfirmClick(7))
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs queued main-thread work so coroutines dispatched to Main make progress,
        // then sleeps 10 ms so background work can finish. The loop exits on the event or at the
        // deadline.
        while (!closed && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Cancelling stops the collector; collect on this flow does not complete by itself.
        scope.cancel()

        // false here means no close event arrived within 10 seconds.
        assertEquals(true, closed)
        assertEquals(false, anyNew.first())
        // a later sync keeps the confirmed status of a still-blocked comparison
        repository.syncRevisions(listOf(BlockedToCompare(7, BlockedToCompareStatus.NEW)))
        // The confirmed status must survive the NEW status that the sync reports for id 7.
        assertEquals(false, anyNew.first())
        db.close()
    }
}
