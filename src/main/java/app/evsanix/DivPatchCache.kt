/*
 * Keeps one patch string per tag; registering a tag that already holds a patch throws instead of
 * replacing it.
 */
package app.evsanix

import javax.inject.Inject

class DivPatchCache @Inject constructor() {
    private val cache = m0.a_2<mm.a_2, String>()

    fun register(tag: mm.a_2, patch: String) {
        if (cache[tag] != null) {
            throw NullPointerException()
        }
        cache[tag] = patch
    }
}
