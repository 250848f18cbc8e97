package ui

/** An item shown in a list, known by its [id]. */
interface UiItem {
    val id: Int
}
