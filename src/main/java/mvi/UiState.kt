package mvi

/** Marker for the state a screen renders. */
interface UiState
