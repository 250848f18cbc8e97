/*
 * Lets app.core code name mvi.UiState as UiState.
 */
package app.core.state

typealias UiState = mvi.UiState
