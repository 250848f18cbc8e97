/*
 * What the personal-info step reports: a typed name or a picked date.
 */
package personalinfostep

sealed class StepPersonalInfoEvent {
    data class NameChanged(val name: String) : StepPersonalInfoEvent()
    data class DateSelected(val dateMillis: Long) : StepPersonalInfoEvent()
}
