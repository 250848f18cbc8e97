/*
 * applyPatch only records the patch in the cache under the root view's dataTag, so a repeated tag
 * throws.
 */
package app.evsanix

import gn.h_2
import gn.k_2
import javax.inject.Inject
import javax.inject.Provider

class DivPatchManager @Inject constructor(
    private val divPatchCache: DivPatchCache,
    private val divViewCreator: Provider<h_2>,
) {

    fun applyPatch(rootView: k_2, patch: String) {
        divPatchCache.register(rootView.dataTag, patch)
    }
}
