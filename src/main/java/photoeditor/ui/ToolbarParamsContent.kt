/*
 * A two-argument composable lambda that calls PhotoEditorFragment.renderPhotoActions with the
 * captured fragment and its undo and redo callbacks.
 */
package photoeditor.ui

import androidx.compose.runtime.h_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.internal.Lambda

class ToolbarParamsContent(
    val fragment: PhotoEditorFragment,
    val onUndo: () -> Unit,
    val onRedo: () -> Unit,
    val flags: Int,
) : Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        // The changed argument is unused, and the captured flags ORed with 1 go through r1_2.f.
        PhotoEditorFragment.renderPhotoActions(
            fragment,
            onUndo,
            onRedo,
            composer,
            androidx.compose.runtime.r1_2.f(flags or 1),
        )
    }
}
