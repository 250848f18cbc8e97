package app.usecase

import features.mirrortutorial.TutorialStep
import features.mirrortutorial.TutorialStepComparator
import usecase.UseCase

/**
 * Lists the steps, starting at FirstStep, ordered by TutorialStepComparator; the Unit
 * input is ignored.
 */
class ListItemsUseCase : UseCase<Unit, List<TutorialStep>>() {
    override suspend fun doWork(input: Unit): List<TutorialStep> =
        listOf(TutorialStep.FirstStep)
            .sortedWith(
                TutorialStepComparator(),
            )
}
