package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.internal.Lambda

class SliderValueAction(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(1),
    (Float) -> Unit {
    /**
     * Each slider value is passed on unchanged, with no clamping here.
     */
    override fun invoke(value: Float) {
        fragment.getGpuImageManager().setAdjustmentValue(value)
    }
}
