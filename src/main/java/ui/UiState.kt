/*
 * Lets this package use the shared MVI state type under its own name.
 */
package ui

typealias UiState = mvi.UiState
