/*
 * Reads the fragment view model's state through the composer and renders a different set of editor
 * controls depending on the current edit action. Each handled branch calls a fragment render
 * method with a handler built from the fragment. Each one places that call between composer.e,
 * with its own integer key, and composer.D, and passes 512 as the flag argument. Any edit action
 * outside the four handled kinds renders nothing.
 */
package photoeditor.ui

import androidx.compose.runtime.h_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.PhotoEditorState
import kotlin.jvm.internal.Lambda

class EditorStateContent(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        // Same skip test as EditorScaffoldContent: changed masked with 0xb equal to 2 plus
        // composer.q() leads only to composer.t().
        if (changed and 0xb == 2 && composer.q()) {
            composer.t()
        } else {
            // The state value is cast to PhotoEditorState, so a value of any other type throws
            // ClassCastException here before any branch is chosen.
            val editAction =
                (
                    androidx.compose.foundation.lazy.layout.d_2.m(
                        fragment.viewModel.state,
                        composer,
                    ).value as PhotoEditorState
                ).editAction
            // Crop, adjust and more branches pass editAction.action, but the filter branch passes
            // editAction.filter. Each gets its own handler class: ActionAdjustHandler,
            // AdjustActionHandler, PhotoEditorActionHandler or MoreActionHandler.
            when (editAction) {
                is EditAction.CropEditAction -> {
                    composer.e(-1693383180)
                    PhotoEditorFragment.renderActionItem(
                        fragment,
                        editAction.action,
                        ActionAdjustHandler(fragment),
                        composer,
                        512,
                    )
                    composer.D()
                }
                is EditAction.AdjustEditAction -> {
                    composer.e(-1693381849)
                    PhotoEditorFragment.renderAdjustActions(
                        fragment,
                        editAction.action,
                        AdjustActionHandler(fragment),
                        composer,
                        512,
                    )
                    composer.D()
                }
                is EditAction.FilterEditAction -> {
                    composer.e(-1693379975)
                    PhotoEditorFragment.renderFilterActions(
                        fragment,
                        editAction.filter,
                        PhotoEditorActionHandler(fragment),
                        composer,
                        512,
                    )
                    composer.D()
                }
                is EditAction.MoreEditAction -> {
                    composer.e(-1693379536)
                    PhotoEditorFragment.renderEditorState(fragment, editAction.action, MoreActionHandler(fragment), composer, 512)
                    composer.D()
                }
                else -> {
                    // The empty branch still makes the e and D calls with its own key, so every
                    // branch makes the same pair of calls.
                    composer.e(-1693377112)
                    composer.D()
                }
            }
        }
    }
}
