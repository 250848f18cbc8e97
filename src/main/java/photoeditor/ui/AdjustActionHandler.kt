package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class AdjustActionHandler(private val fragment: PhotoEditorFragment) : Lambda<Unit>(1),
    Function1<AdjustAction, Unit> {
    override fun invoke(adjustAction: AdjustAction) {
        // prepareAdjustment runs for every action, including Reset and any other unlisted one that
        // later returns without dispatching.
        fragment.gpuImageManager.prepareAdjustment()
        val editAction = fragment.gpuImageManager.run {
            when (adjustAction) {
                AdjustAction.BrightnessAction -> {
                    EditAction.AdjustEditAction(adjustAction)
                }

                AdjustAction.ContrastAction -> {
                    EditAction.AdjustEditAction(adjustAction)
                }

                AdjustAction.SharpnessAction -> {
                    EditAction.AdjustEditAction(adjustAction)
                }

                // White balance, gamma and hue set fixed preset values on gpuImageManager before
                // the event. The other listed actions dispatch with no preset.
                AdjustAction.WhiteBalanceAction -> {
                    setWhiteBalance(6500f, 20f)
                    EditAction.AdjustEditAction(adjustAction)
                }

                AdjustAction.SaturationAction -> {
                    EditAction.AdjustEditAction(adjustAction)
                }

                AdjustAction.ShadowsAction -> {
                    EditAction.AdjustEditAction(adjustAction)
                }

                AdjustAction.HighlightsAction -> {
                    EditAction.AdjustEditAction(adjustAction)
                }

                AdjustAction.GammaAction -> {
                    setGamma(0.8f)
                    EditAction.AdjustEditAction(adjustAction)
                }

                AdjustAction.HueAction -> {
                    setHue(-10f)
                    EditAction.AdjustEditAction(adjustAction)
                }

                else -> {
                    // run is inline, so this return leaves invoke itself; Reset and any other
                    // unlisted action send no event.
                    return
                }
            }
        }
        fragment.dispatchEvent(EditorCommand.ActionUpdate(editAction, false))
    }
}
