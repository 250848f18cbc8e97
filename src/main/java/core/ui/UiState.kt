/*
 * Gives the mvi state type a second name here; both denote one type.
 */
package core.ui

typealias UiState = mvi.UiState
