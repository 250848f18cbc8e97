/*
 * Holds the add-frame dialog's state: every frame wrapped for display, plus the id of the selected
 * one. SelectedFrameChanged events replace that id.
 */
package app.injection2

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import app.editor.frame.AddFrameState
import app.editor.frame.EditorFrameDisplayable
import app.editor.frame.FrameEvent
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The frame grid of the add-frame dialog; the frame added last starts selected.
 */
class AddFrameViewModel(
    editorFrames: List<EditorFrame>,
    lastFramePath: String,
    private val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {

    interface Factory {
        /**
         * FrameViewModelProvider calls this with the frames and the last path it holds.
         */
        fun create(editorFrames: List<EditorFrame>, lastFramePath: String): AddFrameViewModel
    }

    /**
     * Selection starts at the first frame whose path equals lastFramePath, else at 0. With frames
     * (id 3, path a) and (id 7, path b), b gives 7 and c gives 0.
     */
    private val mutableState = MutableStateFlow(
        AddFrameState(
            frames = editorFrames.map { EditorFrameDisplayable(it) },
            selectedFrameId = editorFrames.firstOrNull { it.path == lastFramePath }?.id ?: 0,
        )
    )
    val state: StateFlow<AddFrameState> = mutableState.asStateFlow()

    fun onEvent(event: FrameEvent) {
        when (event) {
            is FrameEvent.SelectedFrameChanged -> mutableState.update { it.copy(selectedFrameId = event.fameId) }
        }
    }
}
