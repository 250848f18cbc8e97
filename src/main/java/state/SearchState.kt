package state

/**
 * Empty lists the suggestion and history rows under the search bar; Result lists the videos found.
 */
enum class SearchState {
    Empty,
    Result,
}
