/*
 * ViewState is only another name for mvi.UiState; values of either type are interchangeable.
 */
package viewstate

typealias ViewState = mvi.UiState
