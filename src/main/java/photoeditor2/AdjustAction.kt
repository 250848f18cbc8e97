package photoeditor2

import state.DefaultSubAction

/**
 * One GPUImage adjustment. Each is applied while the editor stays on its toolbar, so every
 * adjustment counts as a default sub-action.
 */
sealed class AdjustAction : DefaultSubAction {
    object BrightnessAction : AdjustAction()
    object ContrastAction : AdjustAction()
    object SharpnessAction : AdjustAction()
    object WhiteBalanceAction : AdjustAction()
    object SaturationAction : AdjustAction()
    object ShadowsAction : AdjustAction()
    object HighlightsAction : AdjustAction()
    object GammaAction : AdjustAction()
    object HueAction : AdjustAction()
}
