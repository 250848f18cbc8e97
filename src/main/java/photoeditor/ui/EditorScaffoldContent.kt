/*
 * Wraps the editor's state-driven content in EditorTheme. It does this by building an
 * EditorStateContent for the fragment and passing it on.
 */
package photoeditor.ui

import androidx.compose.runtime.h_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import theme.EditorTheme
import kotlin.jvm.internal.Lambda

class EditorScaffoldContent(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        // Skip path: when changed masked with 0xb equals 2 and composer.q() is true, only
        // composer.t() runs and the theme is not called.
        if (changed and 0xb == 2 && composer.q()) {
            composer.t()
        } else {
            // g1.b_2.b takes the composer, a fixed key and the EditorStateContent lambda, and its
            // result goes to EditorTheme with flag 6.
            EditorTheme(
                g1.b_2.b(
                    composer,
                    -1055131448,
                    EditorStateContent(fragment),
                ),
                composer,
                6,
            )
        }
    }
}
