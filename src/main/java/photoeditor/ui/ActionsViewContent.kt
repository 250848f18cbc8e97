/*
 * A two-argument composable lambda that calls PhotoEditorFragment.renderCancelApplyBar with the
 * captured fragment and its undo, redo and reset callbacks.
 */
package photoeditor.ui

import androidx.compose.runtime.h_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.internal.Lambda

class ActionsViewContent(
    val fragment: PhotoEditorFragment,
    val onUndo: () -> Unit,
    val onRedo: () -> Unit,
    val onReset: () -> Unit,
    val flags: Int,
) : Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        // The changed argument is not read: the captured flags are ORed with 1 and passed through
        // r1_2.f.
        PhotoEditorFragment.renderCancelApplyBar(
            fragment,
            onUndo,
            onRedo,
            onReset,
            composer,
            androidx.compose.runtime.r1_2.f(flags or 1),
        )
    }
}
