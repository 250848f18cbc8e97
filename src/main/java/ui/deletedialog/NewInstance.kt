package ui.deletedialog

/** A delete dialog that runs [confirmAction] when the user confirms. */
fun DeleteDialogFragment.Companion.newInstance(confirmAction: () -> Unit): DeleteDialogFragment =
    DeleteDialogFragment().also { it.confirmAction = confirmAction }
