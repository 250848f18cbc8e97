/*
 * Gives mvi.UiEvent a second name, ViewEvent, in this package.
 */
package contract

typealias ViewEvent = mvi.UiEvent
