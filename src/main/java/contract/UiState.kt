/*
 * Gives mvi.UiState the name UiState in this contract package.
 */
package contract

typealias UiState = mvi.UiState
