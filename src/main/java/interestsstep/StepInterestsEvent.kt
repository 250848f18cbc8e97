/*
 * Events of the interests step; toggling one interest by id.
 */
package interestsstep

sealed class StepInterestsEvent {
    data class ToggleInterest(val interestId: Long) : StepInterestsEvent()
}
