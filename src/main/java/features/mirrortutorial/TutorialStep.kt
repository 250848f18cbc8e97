/*
 * Sealed tutorial step with one object, FirstStep. Its index is always 0.
 */
package features.mirrortutorial

sealed class TutorialStep {
    val index: Int = 0

    object FirstStep : TutorialStep()
}
