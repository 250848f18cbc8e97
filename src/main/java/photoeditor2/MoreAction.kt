package photoeditor2

/**
 * The "more" tool's sub-action named by the panels; idle is the tool without a drawing mode.
 */
sealed class MoreAction {
    object Idle : MoreAction()
}
