package interestsmodel

/**
 * An interest the user can pick while registering.
 */
data class Interest(
    val id: Long,
    val name: String,
    val isSelected: Boolean = false,
)
