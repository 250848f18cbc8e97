package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Forwards every value straight to gpuImageManager, with no range check and no dispatched event.
 */
class OnAdjustValueChanged(private val fragment: PhotoEditorFragment) : Lambda<Unit>(1),
    Function1<Float, Unit> {
    override fun invoke(value: Float) {
        fragment.gpuImageManager.updateValue(value)
    }
}
