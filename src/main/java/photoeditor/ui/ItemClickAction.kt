/*
 * Binds one EditorStatus to a click callback as a no-argument action.
 */
package photoeditor.ui

import photoeditor2.EditorStatus

class ItemClickAction(private val onItemClick: (EditorStatus) -> Unit, private val item: EditorStatus) : () -> Unit{
    override fun invoke() { onItemClick(item) }
}
