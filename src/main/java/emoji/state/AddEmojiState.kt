/*
 * UI state that holds the emoji strings to display, starting with an empty list.
 */
package emoji.state

import core.ui.UiState

data class AddEmojiState(
    val emojis: List<String> = emptyList()
) : UiState
