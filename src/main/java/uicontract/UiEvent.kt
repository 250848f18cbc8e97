/*
 * Lets this package use the shared MVI event type under its own name.
 */
package uicontract

typealias UiEvent = mvi.UiEvent
