package profilephoto

/** The photo shown: my current one ([photoPath], empty without one) until another is chosen. */
data class ProfilePhotoState(
    val photoPath: String = "",
    val isSaveEnabled: Boolean = false,
    val isLoading: Boolean = false,
)
