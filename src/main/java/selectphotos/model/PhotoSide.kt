package selectphotos.model

/**
 * Which of the two photos of a comparison an action is about; NONE is neither.
 */
enum class PhotoSide {
    TOP,
    BOTTOM,
    NONE
}
