package deleteconfirm

/**
 * The account-deleted confirmation screen keeps no state.
 */
class DeleteConfirmState
