/*
 * Wraps the fragment's renderPhotoEditorSlider as a composable, passing the value, change handler,
 * primary and secondary actions and range through unchanged and in the same order.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

@Composable
private fun PhotoEditorSliderComposable(
    fragment: PhotoEditorFragment,
    sliderValue: Float,
    onValueChange: (Float) -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    valueRange: ClosedFloatingPointRange<Float>
) = fragment.renderPhotoEditorSlider(
    sliderValue,
    onValueChange,
    onPrimaryAction,
    onSecondaryAction,
    valueRange
)
