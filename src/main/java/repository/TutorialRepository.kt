package repository

import javax.inject.Inject
import model.TutorialStep

/** The steps of the revision tutorial. */
class TutorialRepository @Inject constructor() {
    fun getSteps(): List<TutorialStep> = TutorialStep.entries
}
