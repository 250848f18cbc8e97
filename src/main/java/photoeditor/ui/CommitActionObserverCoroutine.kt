/*
 * Handles commit requests from the view model. Each commitActionEvent emission commits the changes
 * of whichever tool the current state names, then resets that tool's action with commitAction set
 * to false. Crop commits go to the crop manager, adjust commits to the GPU image manager, and
 * EditorStateError commits to the photo editor manager. A save action calls saveImage instead,
 * with no follow-up dispatch. Collection runs only while the fragment's view is at least STARTED.
 */
package photoeditor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.CropAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus
import photoeditor2.PhotoEditorState

class CommitActionObserverCoroutine(private val fragment: PhotoEditorFragment) {


    suspend fun observe() {
        with(fragment) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The action type is read from the current state at each emission rather than
                // captured earlier; the cast throws if the state is not a PhotoEditorState.
                viewModel.commitActionEvent.collect {
                    // Commit the active tool's changes, then return it to its idle state
                    when (val actionType = (viewModel.currentState() as PhotoEditorState).actionType) {
                        is EditAction.CropEditAction -> {
                            uCropManager.commitChanges()
                            // Runs after commitChanges, so the crop tool returns to
                            // PhotoEditorSource only once its edits are committed.
                            dispatchEvent(
                                EditorCommand.ActionUpdate(
                                    EditAction.CropEditAction(
                                        CropAction.PhotoEditorSource
                                    ), commitAction = false
                                )
                            )
                        }

                        is EditAction.AdjustEditAction -> {
                            gpuImageManager.commitChanges()
                            dispatchEvent(
                                EditorCommand.ActionUpdate(
                                    EditAction.AdjustEditAction(AdjustAction.Default),
                                    commitAction = false
                                )
                            )
                        }

                        is EditAction.SaveEditAction -> {
                            saveImage()
                        }

                        is EditAction.EditorStateError -> {
                            photoEditorManager.commitChanges()
                            dispatchEvent(
                                EditorCommand.ActionUpdate(
                                    EditAction.EditorStateError(
                                        EditorStatus.EditorStatusIdle
                                    ), commitAction = false
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }
}
