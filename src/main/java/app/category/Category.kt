package app.category

/**
 * The kinds of videos the category chips filter by; Default is no category.
 */
enum class Category {
    Default,
    Wrong,
    Control,
    Success,
    GoodStart,
}

fun Category.asString(): String = name
