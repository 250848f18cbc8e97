/*
 * Lets this package use the shared MVI state type under its own name.
 */
package state

typealias UiState = mvi.UiState
