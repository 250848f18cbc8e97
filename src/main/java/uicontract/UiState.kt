/*
 * Lets this package use the shared MVI state type under its own name.
 */
package uicontract

typealias UiState = mvi.UiState
