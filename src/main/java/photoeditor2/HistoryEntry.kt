package photoeditor2

/**
 * Whether the editor history has a step back and a step forward.
 */
data class HistoryEntry(
    val canUndo: Boolean,
    val canRedo: Boolean,
)
