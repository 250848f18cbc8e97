/*
 * The two choices of the report confirmation screen: continue or dismiss.
 */
package reportconfirm

import mvi.UiEvent

sealed class ReportConfirmEvent : UiEvent {
    object Continue : ReportConfirmEvent()
    object Dismiss : ReportConfirmEvent()
}
