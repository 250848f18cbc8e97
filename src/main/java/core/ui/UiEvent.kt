/*
 * Gives the mvi event type a second name here; both denote one type.
 */
package core.ui

typealias UiEvent = mvi.UiEvent
