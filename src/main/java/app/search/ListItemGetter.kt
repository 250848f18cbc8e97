package app.search

// Reads the item at the index; every item has no content type.
class ListItemGetter(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws IndexOutOfBoundsException when the index is outside items.
        items[index]
        return null
    }
}
