/*
 * Checks the swipe-counter use cases and the warning-time comparison, all backed by AppPreferences
 * over SharedPreferencesManager on the Robolectric context. Counter values must survive into a new
 * AppPreferences instance built on the same context. A flow obtained once must report the current
 * stored count on each first(). The second test checks that IsAfterLastSwipeTimeUseCase compares a
 * warning date strictly against the time stored by GetSuspendWarningUseCase.
 */
package app.revision.usecase2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.preferences.SharedPreferencesManager
import app.repository.AppPreferences
import app.revision.suspend.GetSuspendWarningUseCase
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeCountersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun forwardSwipesAreCountedAndKeptUntilReset() = runBlocking {
        val settings = AppPreferences(SharedPreferencesManager(context))
        // The flow is created before any increment and read again after later changes, so each
        // first() must see the stored value at that moment.
        val count = ObserveToCompareSwipeCountUseCase(settings).execute(Unit)
        repeat(3) { IncrementToCompareSwipeForwardCountUseCase(settings).execute(Unit) }
        assertEquals(3, count.first())
        // a new run reads the stored count
        assertEquals(3, ObserveToCompareSwipeCountUseCase(AppPreferences(SharedPreferencesManager(context))).execute(Unit).first())

        // After a reset, one increment must read 1, so the reset brings the count back to 0 and
        // does not just hide it.
        ResetToCompareSwipeCountUseCase(settings).execute(Unit)
        IncrementToCompareSwipeForwardCountUseCase(settings).execute(Unit)
        assertEquals(1, count.first())
    }

    @Test
    fun onlyAWarningAfterTheLastConfirmationCounts() = runBlocking {
        val settings = AppPreferences(SharedPreferencesManager(context))
        val isAfter = IsAfterLastSwipeTimeUseCase(settings)
        // A null warning date is never reported as after the last swipe time.
        assertEquals(false, isAfter.execute(null))
        // never confirmed: any warning is new
        assertEquals(true, isAfter.execute(Date(1000)))

        // The test expects this call to store 1000 ms as the confirmation time. Afterwards the
        // same 1000 ms is not "after" it and 1001 ms is, so the comparison is strict.
        GetSuspendWarningUseCase(settings).execute(Date(1000))
        assertEquals(false, isAfter.execute(Date(1000)))
        assertEquals(true, isAfter.execute(Date(1001)))
    }
}
