/*
 * Gives mvi.UiEvent the name UiEvent in this contract package.
 */
package contract

typealias UiEvent = mvi.UiEvent
