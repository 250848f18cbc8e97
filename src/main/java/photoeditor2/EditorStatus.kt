package photoeditor2

/**
 * The editor's tool status; idle is no tool open. The others are the tools of the "more" row.
 */
sealed class EditorStatus : EditorAction {
    object EditorStatusIdle : EditorStatus()
    object Brush : EditorStatus()
    object Erase : EditorStatus()
    object Frames : EditorStatus()
    object Emoji : EditorStatus()
    object Stickers : EditorStatus()
    object Text : EditorStatus()
}
