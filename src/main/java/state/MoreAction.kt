package state

/**
 * The drawing tools of the "more" panel. Emoji, frames, stickers and text open dialogs instead.
 */
sealed class MoreAction {
    object None : MoreAction(), DefaultSubAction
    object Brush : MoreAction()
    object Eraser : MoreAction()
}
