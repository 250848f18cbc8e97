package photoeditor2

/**
 * The editor's tool status; idle is no tool open.
 */
sealed class EditorStatus {
    object EditorStatusIdle : EditorStatus()
}
