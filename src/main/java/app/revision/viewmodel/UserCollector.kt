/*
 * Turns each emitted User into view model updates: the profile photo URL goes into the state, as
 * an empty string when the image or URL is null, then a status event is sent, followed by a date
 * event when dateChecker accepts the user's last warning.
 */
package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.core.domain.model.User
import interests.presentation.InterestItem
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType
import kotlinx.coroutines.flow.FlowCollector

class UserCollector(private val viewModel: RevisionViewModel) : FlowCollector<User> {
    override suspend fun emit(user: User) {
        viewModel.updateState { state ->
            state.copy(profilePhoto = user.image?.url.orEmpty())
        }
        val interests = user.interestAndCategories.map { InterestItem(it) }
        // Blocked takes priority over suspended, and a suspension with no end date is reported as
        // Active.
        val status = when {
            user.isBlocked -> UserStatusType.Blocked
            user.isSuspended -> {
                val date = user.suspendedUntil
                if (date != null) {
                    // The date is formatted in the device's default locale as a two-digit day, a
                    // full month name and a four-digit year.
                    val formattedDate = java.text.SimpleDateFormat(
                        "dd MMMM yyyy",
                        java.util.Locale.getDefault()
                    ).format(date)
                    UserStatusType.Suspend(formattedDate)
                } else UserStatusType.Active
            }
            else -> UserStatusType.Active
        }
        viewModel.userStatusEvents.send(status)
        if (viewModel.dateChecker(user.lastWarning)) {
            viewModel.dateUpdatedEvents.send(Unit)
        }
    }
}
