package usecase

import javax.inject.Inject
import model.TutorialStep
import repository.TutorialRepository

/** Hands out the steps of the revision tutorial. */
class TutorialStepsProvider @Inject constructor(
    private val tutorialRepository: TutorialRepository,
) : UseCase<Unit, List<TutorialStep>>() {
    override suspend fun doWork(params: Unit): List<TutorialStep> = tutorialRepository.getSteps()
}
