/*
 * Menu UI state holding the premium flag and the current app; it defaults to non-premium and null.
 */
package app.menu

import com.weldevo.bestmirror.core.presentation.model.WeldevoApp
import mvi.UiState

data class MenuState(
    val isUserPremium: Boolean = false,
    val currentApp: WeldevoApp? = null
) : UiState
