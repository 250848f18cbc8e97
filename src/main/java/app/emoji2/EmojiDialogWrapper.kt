/*
 * Renders the emoji dialog's content: invoke calls theme.ScreenLayout.Content with a lambda that
 * reads the emoji list state from the dialog's AddEmojiViewModel. That lambda hands the list to
 * r0.g_2.a along with gridState, a nested-scroll modifier and content padding from the theme. An
 * item lambda then passes each emoji string and the dialog's emojiClickListener to
 * AddEmojiDialogFragment.EmojiText. Each of the three nested levels checks its changed flags and
 * composer.skipping, and calls skipToGroupEnd instead of emitting when it may skip.
 */
package app.emoji2

import androidx.compose.runtime.Composer
import com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel

/**
 * Implementing Function2<Composer, Int, Unit> lets an instance be passed where a function of a
 * Composer and changed flags is expected; the fragment is kept so the content can read its
 * viewModel and emojiClickListener.
 */
class EmojiDialogWrapper(val dialog: AddEmojiDialogFragment) :
        Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged and the composer allows skipping
        if (!(changed and 0xb == 2 && composer.skipping)) {
            theme.ScreenLayout.Content(
                    g1.b_2.b(composer, -511211612) { composer2: Composer, changed2: Int ->
                        if (!(changed2 and 0xb == 2 && composer2.skipping)) {
                            // The cast throws ClassCastException if viewModel.value holds anything
                            // other than an AddEmojiViewModel.
                            val emojiList =
                                    androidx.compose.foundation.lazy.layout.d_2.m(
                                            (dialog.viewModel.value as AddEmojiViewModel).uiState,
                                            composer2
                                    )
                            val gridState = r0.b_2.a_2(5)
                            val arrangement = androidx.compose.foundation.layout.a_2.a
                            // Padding is the spacing of the theme.Dimensions provided under
                            // LocalDimensions at this point in composition.
                            val contentPadding =
                                    androidx.compose.foundation.layout.a_2.g(
                                            (composer2.consume(theme.ThemeLocals.LocalDimensions) as theme.Dimensions).spacing
                                    )
                            r0.g_2.a(
                                    gridState,
                                    androidx.compose.ui.input.nestedscroll.a_2.b(
                                            a8.b_2.k(composer2)
                                    ),
                                    null,
                                    null,
                                    false,
                                    contentPadding,
                                    null,
                                    null,
                                    false,
                                    { scope: r0.m0_2 ->
                                        val emojiList = emojiList.value.emojis
                                        // emojiList.value is read inside this lambda, so items and
                                        // size reflect the list held when the lambda runs, not
                                        // when the outer content was composed.
                                        val items = emojiList
                                        val size = emojiList.size
                                        val mapper = IdentityStringMapper
                                        // items and size come from one list, so items[index] stays
                                        // in range for any index below size.
                                        scope.c(
                                                size,
                                                if (mapper != null) IndexedItemMapper(items, mapper)
                                                else null,
                                                IndexedNullMapper(items, NullMapper),
                                                g1.b_2.c(
                                                        699646206,
                                                        { itemScope: r0.v_2, index: Int, composer3: Composer, changed3: Int ->
                                                            var i = changed3
                                                            // When changed3 carries nothing in its 0xe bits,
                                                            // composer3 is asked whether itemScope changed,
                                                            // ORing in 4 if so and 2 if not.
                                                            if (changed3 and 0xe == 0)
                                                                    i =
                                                                            (if (composer3.changed(
                                                                                            itemScope
                                                                                    )
                                                                            )
                                                                                    4
                                                                            else 2) or changed3
                                                            // The same is done for index in the 0x70 bits, with
                                                            // 32 for changed and 16 for unchanged.
                                                            if (changed3 and 0x70 == 0)
                                                                    i = i or (if (composer3.changed(index))
                                                                            32
                                                                    else 16)
                                                            // Skipping needs i and 0x2db to equal 146 while the
                                                            // composer is skipping. With changed3 = 0 and
                                                            // nothing changed, i is 18, and 18 and 0x2db is 18,
                                                            // so EmojiText still runs.
                                                            if (!(i and 0x2db == 146 && composer3.skipping))
                                                                    AddEmojiDialogFragment.EmojiText(
                                                                            dialog,
                                                                            items[index],
                                                                            dialog.emojiClickListener,
                                                                            composer3,
                                                                            i and 0xe shr 3 and 0xe or 0x200
                                                                    )
                                                            else composer3.skipToGroupEnd()
                                                        },
                                                        true
                                                )
                                        )
                                    },
                                    composer2,
                                    0,
                                    0x1dc
                            )
                        } else composer2.skipToGroupEnd()
                    },
                    composer,
                    6
            )
        } else composer.skipToGroupEnd()
    }
}
