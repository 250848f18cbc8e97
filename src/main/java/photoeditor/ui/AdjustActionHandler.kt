/*
 * Turns a chosen adjustment into an editor event. It prepares the GPU image manager for the
 * action, sets a preset for white balance, gamma and hue, and wraps the action in
 * PhotoEditorAction.Adjust. It then sends the result as a SelectAction event. Actions that no
 * branch matches stop after the preparation step and send nothing.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import photoeditor2.AdjustAction
import state.PhotoEditorAction
import state.PhotoEditorEvent

class AdjustActionHandler(private val fragment: PhotoEditorFragment) : Lambda<Unit>(1),
    Function1<AdjustAction, Unit> {
    override fun invoke(adjustAction: AdjustAction) {
        // This runs before the when, so it also happens for actions that reach the else branch.
        fragment.gpuImageManager.prepareAdjustment(adjustAction)
        val editAction = fragment.gpuImageManager.run {
            when (adjustAction) {
                AdjustAction.BrightnessAction -> {
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.ContrastAction -> {
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.SharpnessAction -> {
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.WhiteBalanceAction -> {
                    // Only white balance, gamma and hue change the manager here. The other
                    // branches just wrap the action.
                    setWhiteBalance(6500f, 20f)
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.SaturationAction -> {
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.ShadowsAction -> {
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.HighlightsAction -> {
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.GammaAction -> {
                    setGamma(0.8f)
                    PhotoEditorAction.Adjust(adjustAction)
                }

                AdjustAction.HueAction -> {
                    setHue(-10f)
                    PhotoEditorAction.Adjust(adjustAction)
                }

                else -> {
                    // This returns from invoke itself, not only from the run block, so no event is
                    // sent.
                    return
                }
            }
        }
        fragment.sendEvent(PhotoEditorEvent.SelectAction(editAction, false))
    }
}
