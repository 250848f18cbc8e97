package app.weakset

import java.util.Collections
import java.util.WeakHashMap

// Set whose elements are only weakly referenced
object WeakSets {

    private val weakHashMap = WeakHashMap<Any, Boolean>()
    /**
     * Elements disappear after garbage collection once nothing else strongly references them.
     */
    val weakSet: MutableSet<Any> = Collections.newSetFromMap(weakHashMap)

}
