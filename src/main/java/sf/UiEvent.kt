/*
 * Lets this package use the shared MVI event type under its own name.
 */
package sf

typealias UiEvent = mvi.UiEvent
