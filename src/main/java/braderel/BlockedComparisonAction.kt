/*
 * Two screen events: closing, and confirming with a remoteId that defaults to 0.
 */
package braderel

import mvi.UiEvent

sealed class BlockedComparisonAction : UiEvent {

    object OnCloseAction : BlockedComparisonAction()

    data class OnConfirmClick(val remoteId: Long = 0L) : BlockedComparisonAction()
}
