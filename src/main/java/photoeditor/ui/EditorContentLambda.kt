/*
 * A function object that renders the fragment's crop actions with three stored callbacks, ignoring
 * its own flag argument and instead passing the stored flags, with the lowest bit set, through
 * updateChangedFlags.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class EditorContentLambda(private val fragment: PhotoEditorFragment, private val onFirstAction: () -> Unit , private val onSecondAction: () -> Unit, private val onThirdAction: () -> Unit, private val changedFlags: Int) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        fragment.RenderCropActions(onFirstAction,onSecondAction,onThirdAction,p1,updateChangedFlags(changedFlags or 1))
    }

}
