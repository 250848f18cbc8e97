package app.evsanix

import javax.inject.Inject
import app.evsanix.g_2

class DivPatchCache @Inject constructor() {
    private val cache = m0.a_2<mm.a_2, g_2>()

    fun register(tag: mm.a_2, patch: String) {
        // A tag may be registered only once; registering it again throws.
        if (cache[tag] != null) {
            throw NullPointerException()
        }
    }
}
