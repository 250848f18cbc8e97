/*
 * Turns a call to the fragment's ContrastControl into a composable lambda. It captures the slider
 * value, the range and the change, start and end callbacks when it is built.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PhotoEditorSliderContent4(
    val fragment: PhotoEditorFragment, val sliderValue: Float,
    val onValueChange: (Float) -> Unit, val onStart: () -> Unit, val onEnd: () -> Unit,
    val range: ClosedFloatingPointRange<Float>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        fragment.ContrastControl(sliderValue, onValueChange, onStart, onEnd, range)
    }
}
