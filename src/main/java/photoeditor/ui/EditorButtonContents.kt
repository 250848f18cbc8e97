/*
 * Holds four button label contents, each a lambda over RowScope, Composer and change flags, stored
 * under its own integer key. Each lambda either skips to the end of its group or runs a body that
 * takes one uppercased string resource, values read from the composer, the button text size from
 * LocalTextSizes and AppFontFamily. The three add-more entries share the same string and body and
 * differ only in their keys, while the change entry uses its own string.
 */
package photoeditor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.theme.AppFontFamily
import app.theme.LocalTextSizes
import com.weldevo.bestmirror.R

object EditorButtonContents {
    val changeButtonContent: g1.a_2 = g1.b_2.c(-370597100, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The resource text is uppercased here, so the label is shown in capitals whatever
            // case the resource uses.
            x0.f0_2.b(
                androidx.compose.animation.core.l_2.D(R.string.change, composer).uppercase(),
                null,
                composer.consume(x0.h_2.a_6).f(),
                composer.consume(LocalTextSizes).buttonTextSize,
                null,
                p2.y_2.p,
                AppFontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 130962
            )
        }
    }, false)

    /**
     * Same body as changeButtonContent apart from its string resource and key.
     */
    val addMoreButtonContent: g1.a_2 = g1.b_2.c(1181704634, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            x0.f0_2.b(
                androidx.compose.animation.core.l_2.D(R.string.add_more, composer).uppercase(),
                null,
                composer.consume(x0.h_2.a_6).f(),
                composer.consume(LocalTextSizes).buttonTextSize,
                null,
                p2.y_2.p,
                AppFontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 130962
            )
        }
    }, false)

    /**
     * Identical to addMoreButtonContent except for its key.
     */
    val addMoreButtonContentAlt: g1.a_2 = g1.b_2.c(89827236, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            x0.f0_2.b(
                androidx.compose.animation.core.l_2.D(R.string.add_more, composer).uppercase(),
                null,
                composer.consume(x0.h_2.a_6).f(),
                composer.consume(LocalTextSizes).buttonTextSize,
                null,
                p2.y_2.p,
                AppFontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 130962
            )
        }
    }, false)

    /**
     * Identical to addMoreButtonContent except for its key.
     */
    val addMoreButtonContentCopy: g1.a_2 = g1.b_2.c(-1871285459, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            x0.f0_2.b(
                androidx.compose.animation.core.l_2.D(R.string.add_more, composer).uppercase(),
                null,
                composer.consume(x0.h_2.a_6).f(),
                composer.consume(LocalTextSizes).buttonTextSize,
                null,
                p2.y_2.p,
                AppFontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 130962
            )
        }
    }, false)
}
