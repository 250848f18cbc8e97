/*
 * Lets mg code use mvi.UiEvent under its own package name.
 */
package mg

typealias UiEvent = mvi.UiEvent
