/*
 * Composable body that hands the fragment, crop action and crop-change callback to
 * PhotoEditorFragment.renderActionItem, with no skip check, unlike ActionButtonsContent.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.r1_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import photoeditor2.CropAction

class CropControlsContent(
    private val fragment: PhotoEditorFragment,
    private val cropAction: CropAction,
    private val onCropChange: (CropAction) -> Unit,
    private val changedBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is not used. changedBits is ORed with 1 before it goes through r1_2.f.
        PhotoEditorFragment.renderActionItem(
            fragment,
            cropAction,
            onCropChange,
            p1,
            r1_2.f(changedBits or 1)
        )
    }
}
