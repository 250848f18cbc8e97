/*
 * Lets mg code use mvi.UiState under its own package name.
 */
package mg

typealias UiState = mvi.UiState
