package features.mirrortutorial

import androidx.compose.animation.core.l_2
import java.util.Comparator

class TutorialStepComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Both arguments must be FirstStep, or the cast throws ClassCastException.
        val firstStep = first as TutorialStep.FirstStep
        val secondStep = second as TutorialStep.FirstStep
        return l_2.j(firstStep.index, secondStep.index)
    }
}
