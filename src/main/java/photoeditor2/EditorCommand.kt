package photoeditor2

/**
 * What an editor panel asks of the fragment.
 */
sealed class EditorCommand {
    /**
     * The panel's edit becomes the tool's current sub-action; isEnabled false keeps the running
     * backend as it is.
     */
    data class ActionUpdate(val action: EditAction, val isEnabled: Boolean) : EditorCommand()

    /**
     * A backend's undo/redo steps changed.
     */
    data class HistoryEntryChanged(val history: HistoryEntry) : EditorCommand()
}
