package model

/**
 * The step the revision tutorial shows and how far through it is; [isFinished] once the user went
 * on from the last step.
 */
data class RevisionTutorialState(
    val step: TutorialStep = TutorialStep.entries.first(),
    val progress: Float = 0f,
    val isFinished: Boolean = false,
)
