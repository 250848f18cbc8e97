package com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation

import interests.presentation.InterestItem

/**
 * The description step: the text, every category with its selection, and whether the step may be
 * left (some text and at least one category).
 */
data class StepDescriptionState(
    val description: String = "",
    val interests: List<InterestItem> = emptyList(),
    val isContinueEnabled: Boolean = false,
)
