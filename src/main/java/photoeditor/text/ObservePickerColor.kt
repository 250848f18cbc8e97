/*
 * Keeps the dialog's text input color in step with the view model's pickerColor flow. invoke
 * collects only while the view lifecycle is at least STARTED: repeatOnLifecycle cancels collection
 * on stop and restarts it on the next start. Each emitted PickerColor reaches ColorStateCollector,
 * which sets the input's text color as an ARGB Int.
 */
package photoeditor.text

import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import picker.PickerColor

class ObservePickerColor(
    private val fragment: AddTextDialogFragment,
) {
    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, so the caller launches it in a coroutine.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PickerColorCollector(fragment).invoke()
        }
    }

    private class PickerColorCollector(
        private val fragment: AddTextDialogFragment,
    ) {
        suspend operator fun invoke() {
            fragment.viewModel.pickerColor.collect(ColorStateCollector(fragment))
        }

        private class ColorStateCollector(
            private val fragment: AddTextDialogFragment,
        ) : FlowCollector<PickerColor> {
            override suspend fun emit(value: PickerColor) {
                fragment.binding.textInput.run {
                    setTextColor(value.color.toArgb())
                }
            }
        }
    }
}
