/*
 * Outermost composable body of the editor screen. Unless the composer may skip, it lays out
 * ScreenLayout.Content around a keyed PhotoEditorScreenContent built for the same fragment.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import app.compose.ComposeLambdas
import app.screen.ScreenLayout
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ScreenScaffold(
    private val fragment: PhotoEditorFragment
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11).equals(2) && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // A new PhotoEditorScreenContent is created each time this branch runs.
            ScreenLayout.Content(
                ComposeLambdas.keyedLambda(p1, 186668094, PhotoEditorScreenContent(fragment)),
                p1,
                6
            )
        }
    }
}
