/*
 * Holds one tag group's id, its title and an integer order value.
 */
package cache

data class TagGroupCached(
    @JvmField val idTagGroup: String,
    @JvmField val title: String,
    @JvmField val order: Int,
)
