package deleteconfirm

/**
 * The account-deleted confirmation screen sends no events to its view model.
 */
sealed class DeleteConfirmEvent
