package photoeditor.ui

import androidx.compose.runtime.Composer
import components.IconToolbar

class PhotoEditorComposeContent(
    private val content: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(it: Composer, param: Int) {
        // Skips the group when the flags report no change and the composer is skipping; otherwise
        // redraws the button.
        if ((param and 0xb) == 2 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            // Passes on the caller's flags for the click callback and marks the content as static
            IconToolbar.show(
                content,
                EditorButtonContents.addMoreButtonContentAlt,
                it,
                changed and 0xe or 0x30000000
            )
        }
    }
}
