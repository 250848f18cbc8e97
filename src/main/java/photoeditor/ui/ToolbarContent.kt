/*
 * A two-argument composable lambda that passes onClick and a shared icon content to x0.d_2.b.
 */
package photoeditor.ui

import androidx.compose.runtime.h_2
import kotlin.jvm.internal.Lambda

class ToolbarContent(
    val onClick: () -> Unit,
    val contentDescriptionRes: Int,
) :
    Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        flags: Int,
    ) {
        // Skip test: when flags masked with 0xb equals 2 and composer.q() is true, only
        // composer.t() runs.
        if (flags and 0xb == 2 && composer.q()) {
            composer.t()
        } else {
            val content = EditorComposableSingletons.iconContent
            // Masking with 14 keeps bits 1 to 3, so for example 7 gives 6, and then 0x30000000 is
            // ORed in.
            val changed = (contentDescriptionRes and 14) or 0x30000000
            x0.d_2.b(onClick, content, composer, changed)
        }
    }
}
