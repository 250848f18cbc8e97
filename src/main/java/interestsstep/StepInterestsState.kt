/*
 * The interests step's list, empty by default.
 */
package interestsstep

import interestsmodel.Interest

data class StepInterestsState(
    val interests: List<Interest> = emptyList(),
)
