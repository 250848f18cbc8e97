/*
 * Lets this package use the shared MVI state type under its own name.
 */
package sf

typealias UiState = mvi.UiState
