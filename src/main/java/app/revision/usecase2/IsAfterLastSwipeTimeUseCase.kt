/*
 * Reports whether a date is strictly later than a millisecond time read from the settings store's
 * getSelectedId. A null date gives false, and no stored time gives true.
 */
package app.revision.usecase2

import gallery.data.SettingsStore
import core.UseCase
import java.util.Date
import javax.inject.Inject

class IsAfterLastSwipeTimeUseCase @Inject constructor(private val repository: SettingsStore) :
    UseCase<Date?, Boolean>() {
    override suspend fun execute(params: Date?): Boolean {
        return isAfterStoredTime(params)
    }

    private  fun isAfterStoredTime(timeAfter: Date?): Boolean {
        val storedTimeMillis: Long? = repository.getSelectedId()

        if (timeAfter == null) return false

        return if (storedTimeMillis == null) {
           // The comparison is strict, so a date at 1000 ms against a stored 1000 gives false.
           true
        } else timeAfter.time > storedTimeMillis


    }
}
