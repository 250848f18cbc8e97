/*
 * A two-argument composable lambda that calls PhotoEditorFragment.renderFilterActions with the
 * captured fragment, the current filter preset and its selection callback.
 */
package photoeditor.ui

import androidx.compose.runtime.h_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.FilterPreset
import kotlin.jvm.internal.Lambda

class FilterListParamsContent(
    val fragment: PhotoEditorFragment,
    val filter: FilterPreset,
    val onFilterSelected: (FilterPreset) -> Unit,
    val flags: Int,
) : Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        // The composer's changed argument is ignored here, and the captured flags ORed with 1 go
        // through r1_2.f.
        PhotoEditorFragment.renderFilterActions(
            fragment,
            filter,
            onFilterSelected,
            composer,
            androidx.compose.runtime.r1_2.f(flags or 1),
        )
    }
}
