/*
 * Supplies the content of a toolbar button as a composable lambda. It draws toolbarButton with
 * onClick and the change-button content, unless the changed bits and the composer allow the group
 * to be skipped.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import photoeditor.buttons.toolbarButton

internal class ActionButtonContent(
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits masked with 0x0B equal exactly 0x02 and
        // composer.skipping is true.
        if ((changed and 0x0B) == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the 0xe bits of the stored flags are forwarded, combined with 0x30000000.
            toolbarButton(
                onClick,
                EditorButtonContents.changeButtonContent,
                composer,
                (changedFlags and 0xe) or 0x30000000
            )
        }
    }
}
