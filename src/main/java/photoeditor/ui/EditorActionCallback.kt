/*
 * Wraps one crop action and a click handler into a no-argument callback that passes that action.
 */
package photoeditor.ui

import photoeditor2.CropAction

class EditorActionCallback(val item: CropAction, val onClick: (CropAction) -> Unit) : () -> Unit {
    override operator fun invoke() { onClick(item) }
}
