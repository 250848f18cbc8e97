/*
 * Lets code in app.ui name the mvi state marker as UiState without importing mvi.
 */
package app.ui

typealias UiState = mvi.UiState
