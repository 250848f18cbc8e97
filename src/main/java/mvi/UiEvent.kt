package mvi

/** Marker for the events a screen sends to its view model. */
interface UiEvent
