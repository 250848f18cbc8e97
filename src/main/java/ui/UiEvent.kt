/*
 * Lets this package use the shared MVI event type under its own name.
 */
package ui

typealias UiEvent = mvi.UiEvent
