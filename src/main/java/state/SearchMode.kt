package state

/**
 * Where the player was opened from; the key is passed on to it.
 */
enum class SearchMode {
    Default,
}

fun searchModeKey(mode: SearchMode): String = mode.name
