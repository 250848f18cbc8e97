package app.usecase

import ads.AdRegistry
import features.mirrortutorial.TutorialStep
import features.mirrortutorial.TutorialStepComparator
import usecase.UseCase

/**
 * Lists steps from AdRegistry starting at FirstItem, ordered by TutorialStepComparator; the Unit
 * input is ignored.
 */
class ListItemsUseCase : UseCase<Unit, List<TutorialStep>>() {
    override suspend fun doWork(input: Unit): List<TutorialStep> =
        AdRegistry
            .listFrom(TutorialStep.FirstItem)
            .sortedWith(
                TutorialStepComparator(),
            )
}
