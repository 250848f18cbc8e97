/*
 * Injectable holder of one insertion-ordered map with nullable keys and values.
 */
package app.registry

import java.util.LinkedHashMap
import javax.inject.Inject

class EntryRegistry @Inject constructor() {

    @JvmField
    val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
