/*
 * Builds a row of filter previews, one FilterItem for each entry of FilterPreset.presets, each
 * given the fragment's photo Uri. It receives a layout scope, a composer and flags. A value from
 * scope.a() divided by 4.2 feeds every item's modifier, while LocalEditorParams supplies the row
 * and item padding. The preset equal to the captured filter is passed as selected, and each item
 * gets a FilterItemAction built from onFilterSelected and that item's preset.
 */
package photoeditor.ui

import android.net.Uri
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.h_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import filters.FilterItem
import photoeditor2.FilterPreset
import theme.EditorParams
import theme.LocalEditorParams
import kotlin.jvm.internal.Lambda

class FilterListContent(
    val fragment: PhotoEditorFragment,
    val filter: FilterPreset,
    val onFilterSelected: (FilterPreset) -> Unit,
) : Lambda<Unit>(3),
    Function3<i_2, h_2, Int, Unit> {

    override fun invoke(
        scope: i_2,
        composer: h_2,
        flags: Int,
    ) {
        var changed = flags
        // When bits 0xe of flags are all zero, 4 is ORed in if composer.G(scope) returns true,
        // otherwise 2.
        if (changed and 0xe == 0) {
            changed = changed or if (composer.G(scope)) 4 else 2
        }
        // Example: flags 0 with G false gives changed 2, and 2 masked with 0x5b is 2, not 18, so
        // the row is built. Only a masked value of 18 together with composer.q() true takes the
        // composer.t() path.
        if (changed and 0x5b == 18 && composer.q()) {
            composer.t()
        } else {
            // Example: if scope.a() returns 420, the value is 100. It is computed once and reused
            // for every preset.
            val maxHeight = scope.a() / 4.2F
            val modifierCompanion = androidx.compose.ui.g_2.a_2.b
            // The photoEditorFiltersHeight dimension resource and rowPadding from
            // LocalEditorParams are both read here through the composer. rowPadding fills the
            // second padding slot after a 0 in the first.
            val rowModifier =
                androidx.compose.foundation.z1_2.l(
                    androidx.compose.foundation.layout.o0_2.d(
                        androidx.compose.foundation.layout.d1_2.e(
                            androidx.compose.foundation.layout.d1_2.d(modifierCompanion),
                            com.facebook.appevents.k_2.l(com.weldevo.bestmirror.R.dimen.photoEditorFiltersHeight, composer),
                        ),
                        0.0F,
                        (composer.H(LocalEditorParams) as EditorParams).rowPadding,
                        1,
                    ),
                    androidx.compose.foundation.z1_2.o(composer),
                )
            val verticalAlignment = androidx.compose.ui.a_2.a_3.g
            // Row group with its measure policy
            composer.e(693286680)
            val measurePolicy =
                androidx.compose.foundation.layout.z0_2.a(androidx.compose.foundation.layout.a_2.a, verticalAlignment, composer)
            // Layout node group
            composer.e(-1323940314)
            val compositeKeyHash = composer.A()
            val localMap = composer.w()
            val nodeConstructor = d2.e_2.a_2.b_5
            val skippableContent = b2.u_2.a(rowModifier)
            // If composer.s() is not an androidx.compose.runtime.c_2, kr.j_2.i() is called and a
            // NullPointerException is thrown, so none of the node setup below runs.
            if (composer.s() !is androidx.compose.runtime.c_2) {
                kr.j_2.i()
                throw NullPointerException()
            }
            composer.p()
            // composer.k() chooses between r with the node constructor and x. The same check below
            // also forces the key hash to be passed on.
            if (composer.k()) {
                composer.r(nodeConstructor)
            } else {
                composer.x()
            }
            com.facebook.appevents.k_2.p(composer, measurePolicy, d2.e_2.a_2.f_4)
            com.facebook.appevents.k_2.p(composer, localMap, d2.e_2.a_2.e_4)
            val setCompositeKeyHash = d2.e_2.a_2.i
            // The hash goes to androidx.activity.b_2.d when composer.k() is true or composer.f()
            // differs from the hash read at the start.
            if (composer.k() || composer.f() != compositeKeyHash) {
                androidx.activity.b_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // The modifier content is applied before the two further groups are opened and the
            // items are emitted.
            skippableContent.c(androidx.compose.runtime.g2_2(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-76733665)
            // One item per available filter preset
            for (filterPreset in FilterPreset.presets) {
                // getPhotoUri() is called once per preset, so each item gets whatever it returns
                // at that moment.
                val uri: Uri = fragment.getPhotoUri()
                val itemModifier =
                    androidx.compose.foundation.layout.o0_2.d(
                        androidx.compose.foundation.layout.d1_2.k(modifierCompanion, maxHeight),
                        (composer.H(LocalEditorParams) as EditorParams).itemPadding,
                        0.0F,
                        2,
                    )
                // Selection uses equality, so if filter matches no preset, no item is passed true.
                val isSelected = filterPreset == filter
                FilterItem(
                    filterPreset,
                    uri,
                    itemModifier,
                    FilterItemAction(onFilterSelected, filterPreset),
                    isSelected,
                    composer,
                    64,
                    0,
                )
            }
            // These four D calls, with E between the pairs, close in reverse order the four e
            // calls made above.
            composer.D()
            composer.D()
            composer.E()
            composer.D()
            composer.D()
        }
    }
}
