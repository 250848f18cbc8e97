package app.model

/** An item of a list screen, told apart from the others by its id. */
interface UiItem {
    val id: Long
}
