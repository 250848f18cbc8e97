/*
 * Gives mvi.UiState a second name, ViewState, in this package.
 */
package contract

typealias ViewState = mvi.UiState
