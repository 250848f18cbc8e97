package photoeditor2

import state.DefaultSubAction

/**
 * One GPUImage adjustment. Each is applied while the editor stays on its toolbar, so every
 * adjustment counts as a default sub-action.
 */
sealed class AdjustAction : DefaultSubAction, EditorAction {
    object BrightnessAction : AdjustAction()
    object ContrastAction : AdjustAction()
    object SharpnessAction : AdjustAction()
    object WhiteBalanceAction : AdjustAction()
    object SaturationAction : AdjustAction()
    object ShadowsAction : AdjustAction()
    object HighlightsAction : AdjustAction()
    object GammaAction : AdjustAction()
    object HueAction : AdjustAction()

    // The panels' states of the tool itself rather than of one adjustment.
    object Idle : AdjustAction()
    object Default : AdjustAction()
    object Reset : AdjustAction()
    object Overlay : AdjustAction()
    object Undo : AdjustAction()
    object Filters : AdjustAction()
    object FilterAction : AdjustAction()
}
