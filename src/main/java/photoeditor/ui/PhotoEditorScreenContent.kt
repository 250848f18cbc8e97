/*
 * Composable body of the editor screen. It reads the view model, crop, GPU image and status
 * managers' state through d_2.m and decides whether the editor content is visible. It then passes
 * all four read values to EditorContentComposable inside AnimatedContainer.Content. The content is
 * hidden whenever the current action's action() is a DialogAction.
 */
package photoeditor.ui

import androidx.compose.foundation.lazy.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.ComposeLambdas
import app.filters.ui.AnimatedContainer
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import photoeditor2.CropUiState
import photoeditor2.DialogAction

class PhotoEditorScreenContent(
    private val fragment: PhotoEditorFragment
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    companion object {
        /**
         * Returns the current crop UI state held in the given State's value.
         */
        @JvmStatic
        fun readCropState(state: State<CropUiState>): CropUiState = state.value
    }

    override fun invoke(p1: Composer, p2: Int) {
        // When the composer may skip, nothing below is read or drawn.
        if ((p2 and 11).equals(2) && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val photoEditorState = d_2.m(fragment.viewModel.state, p1)
            val cropState = d_2.m(fragment.uCropManager.state, p1)
            val filterState = d_2.m(fragment.gpuImageManager.state, p1)
            val layerState = d_2.m(fragment.statusManager.state, p1)
            // The editor content is hidden while a dialog action is active
            val showContent = photoEditorState.value.actionType?.action() !is DialogAction
            // With ?., a null actionType yields null, and null !is DialogAction is true, so the
            // content shows when no action is set.
            AnimatedContainer.Content(
                showContent,
                ComposeLambdas.keyedLambda(
                    p1,
                    -626496405,
                    EditorContentComposable(
                        fragment,
                        photoEditorState,
                        cropState,
                        filterState,
                        layerState
                    )
                ),
                p1,
                48
            )
        }
    }
}
