/*
 * Sealed base for emoji UI events; every subclass must be declared in this package and module.
 */
package emoji.state

import core.ui.UiEvent

sealed class EmojiStateBase : UiEvent
