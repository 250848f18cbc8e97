/*
 * The screen's events: unblock one user by id, or retry.
 */
package blockedusersstate

import uicontract.UiEvent

sealed class BlockedUsersEvent : UiEvent {
    data class Unblock(val userId: Long) : BlockedUsersEvent()

    object Retry : BlockedUsersEvent()
}
