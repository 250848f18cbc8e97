/*
 * Pairs a photo's id with its path; as a data class, equality compares both.
 */
package models

data class Photo(
    val id: Int,
    val path: String
)
