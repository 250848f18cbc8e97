/*
 * A tag group's id, its title and its order value.
 */
package domain

data class TagGroupModel(
    val idTagGroup: String,
    val title: String,
    val order: Int,
)
