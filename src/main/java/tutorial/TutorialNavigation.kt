package tutorial

import com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialViewModel
import model.RevisionTutorialState

/** Shows the next step; on the last one, the tutorial is finished. */
suspend fun RevisionTutorialViewModel.goToNextStep() {
    val isLast = currentStep == tutorialSteps.lastIndex
    if (!isLast) currentStep++
    stepEvents.send(RevisionTutorialState(tutorialSteps[currentStep], tutorialProgress, isFinished = isLast))
}

/** Shows the step before; nothing happens on the first one. */
suspend fun RevisionTutorialViewModel.goToPreviousStep() {
    if (currentStep == 0) return
    currentStep--
    stepEvents.send(RevisionTutorialState(tutorialSteps[currentStep], tutorialProgress))
}
