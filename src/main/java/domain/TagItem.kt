/*
 * A tag with its name, its group's id and whether the user selected it.
 */
package domain

data class TagItem(
    val idTag: String,
    val tagName: String,
    val tagGroupId: String,
    val isUserSelected: Boolean,
)
