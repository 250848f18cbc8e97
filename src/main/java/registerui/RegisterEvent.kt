/*
 * Events the register screen sends to its view model, covering step answers, permission requests,
 * navigation, stepping and the final registration.
 */
package registerui

import registerdata.RegisterStep

sealed class RegisterEvent {
    /** A step's answer ([inputData]) is confirmed. */
    data class ConfirmInput(val inputData: Any, val type: RegisterStep) : RegisterEvent()
    data class OnRequestPermission(val permission: String) : RegisterEvent()
    data class Navigate(val destination: Int) : RegisterEvent()
    data object GoBack : RegisterEvent()
    data object NextStep : RegisterEvent()
    data object Register : RegisterEvent()
}
