/*
 * Orders values by step index after casting both to FirstStep. Any other value throws
 * ClassCastException.
 */
package features.mirrortutorial

import java.util.Comparator

class TutorialStepComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstStep = first as TutorialStep.FirstStep
        val secondStep = second as TutorialStep.FirstStep
        return firstStep.index.compareTo(secondStep.index)
    }
}
