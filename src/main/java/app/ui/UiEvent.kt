/*
 * Lets code in app.ui name the mvi event marker as UiEvent without importing mvi.
 */
package app.ui

typealias UiEvent = mvi.UiEvent
