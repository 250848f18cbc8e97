package toolbarevents

/**
 * Receives the clicks of a revision screen's toolbar ([com.weldevo.bestmirror.features.revision.common.widget.RevisionToolbarWidget]).
 */
interface ToolbarListener {
    /** The close icon: the screen asks before leaving. */
    fun showExitDialog()

    /** The back icon. */
    fun navigateBack()

    /** The toolbar's switch changed to [value]. */
    fun onToggle(value: Boolean)

    /** The toolbar's hint was dismissed. */
    fun onDismissed()
}
