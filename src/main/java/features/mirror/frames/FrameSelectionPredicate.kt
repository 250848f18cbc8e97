/*
 * Allows one selected frame at a time, and lets a key change state only when it is not the
 * sentinel key and the caller skips verification.
 */
package features.mirror.frames

import androidx.recyclerview.selection.SelectionTracker

class FrameSelectionPredicate : SelectionTracker.SelectionPredicate<Long>() {
    override fun canSetStateForKey(k: Long, omitVerification: Boolean) =
        (k != FrameKeyProvider.NoFrameKey.noSelection.selectionKey) && omitVerification

    override fun canSelectMultiple() =
        false

    override fun canSetStateAtPosition(position: Int, nextState: Boolean) =
        true

}
