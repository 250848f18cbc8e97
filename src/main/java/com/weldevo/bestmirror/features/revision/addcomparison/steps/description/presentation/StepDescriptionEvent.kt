/*
 * User input on the description step: a text edit or a category tap.
 */
package com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation

import interests.presentation.InterestItem

sealed class StepDescriptionEvent {
    data class DescriptionChanged(val description: String) : StepDescriptionEvent()
    data class InterestClicked(val item: InterestItem) : StepDescriptionEvent()
}
