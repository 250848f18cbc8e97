/*
 * Wraps the fragment's renderStrokeAndOpacity as a composable lambda, passing the active tool and
 * the selection callback with the composer.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction

internal class ToolSelectorContent(
    private val fragment: PhotoEditorFragment,
    private val tool: AdjustAction,
    private val onToolSelected: (AdjustAction) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value comes from the stored changedFlags with bit 0x01 set and passed
        // through updateChangedFlags, rather than from invoke's own argument.
        fragment.renderStrokeAndOpacity(
            activeTool = tool,
            onToolSelected = onToolSelected,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0x01),
        )
    }
}
